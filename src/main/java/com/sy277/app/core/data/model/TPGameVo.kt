/*
 * Holds a game's descriptive fields as nullable strings that start empty, including
 * numeric-looking values such as the id, pay rate and online time.
 */
package com.sy277.app.core.data.model

class TPGameVo {
    var gameid: String? = ""
    var gamename: String? = ""
    var gameshort: String? = ""
    var game_type: String? = ""
    var gameicon: String? = ""
    var client_type: String? = ""
    var video_pic: String? = ""
    var video_url: String? = ""
    var genre_str: String? = ""
    var payrate: String? = ""
    var online_time: String? = ""
    var game_summary: String? = ""
    var offline: String? = ""
    var game_label: String? = ""
}
