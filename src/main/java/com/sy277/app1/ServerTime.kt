package com.sy277.app1

import com.sy277.jp.ext.parseTime

/**
 * A server's opening time as the server sends it (Unix seconds, as text) shown as "MM-dd HH:mm";
 * text that is not a number is shown as it is.
 */
fun String.parseServerTime(): String = toLongOrNull()?.parseTime("MM-dd HH:mm") ?: this
