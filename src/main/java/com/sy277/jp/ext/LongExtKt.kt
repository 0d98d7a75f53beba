/*
 * Multiplies the timestamp by b (default 1000, seconds to milliseconds), then formats it in the
 * Chinese locale.
 */
package com.sy277.jp.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *
 * time 扩展函数
 *
 */

inline fun Long.parseTime(pattern: String = "yyyy-MM-dd", b: Long = 1000L): String {
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this * b))
}
