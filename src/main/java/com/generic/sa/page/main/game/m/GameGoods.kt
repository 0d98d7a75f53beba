package com.generic.sa.page.main.game.m

/**
 * A goods item (a game account offered for points): the game, the points it costs, its intro,
 * its play content (crowd, HTML paragraphs) and when it was listed (seconds).
 */
class GameGoods {
    var gameid: Int? = null
    var gamename: String? = null
    var integral: Int? = null
    var intro: String? = null
    var crowd: String? = null
    var begintime: Long? = null
}
