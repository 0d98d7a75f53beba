package com.sy277.app.core.data.model.mainpage.figurepush

/** A picture push in a hot-games block (tp_type 1): the picture and the game it opens. */
class GameFigurePushVo {
    var pic: String? = null
    var title: String? = null
    var gameid: Int = 0
    var game_type: Int = 0
}
