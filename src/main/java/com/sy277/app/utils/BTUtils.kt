package com.sy277.app.utils

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BTUtils {

    /**
     * Formats a millisecond time with a SimpleDateFormat pattern in the device's time zone.
     */
    fun formatTimeStamp(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /**
     * True when WeChat (com.tencent.mm) is installed, which WeChat Pay needs.
     */
    fun isWeiXinAvailable(context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
