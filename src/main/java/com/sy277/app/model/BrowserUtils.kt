package com.sy277.app.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sy277.app.core.tool.ToastT

/**
 * Opens a web address (e.g. a game's Android download link) in the phone's browser.
 */
object BrowserUtils {

    /**
     * An empty address, or a null context, opens nothing. A context that is not an activity starts
     * the browser in a new task; with no app to open the address, a toast says so.
     */
    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        if (url.isNullOrBlank() || context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastT.error(e.message ?: url)
        }
    }
}
