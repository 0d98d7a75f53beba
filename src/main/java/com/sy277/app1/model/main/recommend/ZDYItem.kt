package com.sy277.app1.model.main.recommend

/**
 * A game of the local custom (ZDY) search list: its names, genre, description, picture, the link a
 * tap opens, and whether it can be booked (game_reserve 1).
 */
class ZDYItem {
    var gameid: Int = 0
    var game_type: Int = 0
    var gamename_a: String? = null
    var zdy_name: String? = null
    var zdy_name2: String? = null
    var zdy_genre_name: String? = null
    var zdy_des: String? = null
    var pic: String? = null
    var jump_target: String? = null
    var game_reserve: Int = 0
}
