package com.sy277.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Formats a millisecond time with a SimpleDateFormat pattern in the device's time zone.
     */
    @JvmStatic
    fun formatTimeStamp(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /**
     * Like formatTimeStamp; with isSecond the time is taken as seconds instead of milliseconds.
     */
    @JvmStatic
    @JvmOverloads
    fun formatTime(time: Long, pattern: String, isSecond: Boolean = false): String =
        formatTimeStamp(if (isSecond) time * 1000L else time, pattern)
}

/**
 * This millisecond time formatted with a SimpleDateFormat pattern.
 */
fun Long.formatTime(pattern: String): String = TimeUtils.formatTimeStamp(this, pattern)
