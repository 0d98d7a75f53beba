package com.sy277.v23

/**
 * A game's install package as the game detail last saw it, stored with ObjectBox under the game's
 * id (ApkInfo_ describes it and ApkInfoCursor writes it): its name, icon, package name, type and
 * download address.
 */
data class ApkInfo(
    var id: Long = 0,
    var gameName: String = "",
    var gameIcon: String = "",
    var packageName: String = "",
    var gameType: Int = 0,
    var downloadUrl: String = "",
)
