package com.sy277.v25.data

/**
 * A remembered login name (a mobile number or a username) with the time it was last used, stored
 * with ObjectBox (AccountInfo_ describes it). A new object has id 0 until the box assigns one.
 */
data class AccountInfo(
    var id: Long = 0,
    var name: String = "",
    var isMobile: Boolean = false,
    var lastTime: Long = 0,
)
