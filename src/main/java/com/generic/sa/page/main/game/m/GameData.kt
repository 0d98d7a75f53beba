package com.generic.sa.page.main.game.m

/**
 * A game as the goods pages show it: name, icon, size and genre, the coupons on offer, the
 * introduction, screenshots and the download address.
 */
class GameData {
    var gameid: Int? = null
    var gamename: String? = null
    var gameicon: String? = null
    /** Size in MB, e.g. "99". */
    var clientSize: String? = null
    var genreStr: String? = null
    /** Total amount of the game's coupons; 0 or null when there are none. */
    var couponAmount: Int? = null
    var couponNum: String? = null
    var gameDescription: String? = null
    var gameDownloadUrl: String? = null
    var screenshot: List<String>? = null
}
