package com.generic.sa.ext

import com.hjq.toast.Toaster
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows this text as a short toast. */
fun String.toastShort() {
    Toaster.show(this)
}

/** This time in seconds (as the server sends it), formatted with pattern, e.g. "yyyy-MM-dd HH:mm". */
fun Long.parseTime(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this * 1000L))
