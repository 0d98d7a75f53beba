package com.sy277.v28.model

/** The game of a cloud-game detail reply. */
class CloudGameDetailResultGameInfo {
    var gameid: Int = 0
    var gamename: String? = null
    var gameicon: String? = null
    var game_cloud_code_4: String? = null
}
