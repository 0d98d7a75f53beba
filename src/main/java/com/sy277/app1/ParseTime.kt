package com.sy277.app1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A time in milliseconds as text in pattern, e.g. parseTime(etVip, "yyyy-MM-dd").
 */
fun parseTime(time: Long, pattern: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
}
