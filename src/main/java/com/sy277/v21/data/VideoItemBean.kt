package com.sy277.v21.data

/** A game video of the video feed: the game, the video and its cover. */
class VideoItemBean {
    var gameid: Int = 0
    var game_type: Int = 0
    var gamename: String? = null
    var gameicon: String? = null
    var video_url: String? = null
    var video_pic: String? = null
}
