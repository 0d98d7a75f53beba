package com.sy277.app1.core.view.dlg

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog

/**
 * The choice of how a game is downloaded, offered on a long press of the detail's download button:
 * [cb] gets 1 for the in-app downloader or 2 for the system browser.
 */
class DownloadChooseHelper {

    fun showDialog(c: Context, cb: (Int) -> Unit) {
        val density = c.resources.displayMetrics.density
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val rowHeight = (50 * density).toInt()
        val dialog = CustomDialog(c, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        listOf(R.string.gd_download_app to 1, R.string.gd_download_browser to 2, R.string.cancel to 0).forEach { (text, choice) ->
            root.addView(TextView(c).apply {
                setText(text)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                textSize = 15f
                setOnClickListener {
                    dialog.dismiss()
                    if (choice > 0) cb(choice)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight))
        }
        dialog.show()
    }
}
