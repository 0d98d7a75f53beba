/*
 * Builds a three-row bottom menu in code. The local row function makes each centred, equal-height
 * row and adds it to the root as it is called. Share, copy and cancel therefore appear top to
 * bottom in the order of the calls. Each row dismisses the dialog before it acts.
 */
package com.sy277.app1.view.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.share.ShareHelper
import com.sy277.app2.utils.I18nHelper

/**
 * The game detail's "more" menu: share the game's page (its name and gameinfo_page link) through
 * the system share sheet, or copy the link.
 */
class DetailMoreDialog {
    fun show(activity: Activity, gameName: String, url: String) {
        val density = activity.resources.displayMetrics.density
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val rowHeight = (50 * density).toInt()
        // Row both creates and adds its view, so reordering these calls reorders the menu.
        fun row(textRes: Int): TextView = TextView(activity).apply {
            setText(textRes)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            textSize = 15f
        }.also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)) }
        val share = row(R.string.gd_share)
        val copy = row(R.string.gd_copy_link)
        val cancel = row(R.string.cancel)
        // With full width and wrap-content height at the bottom, the sheet is as tall as its three
        // 50dp rows, 150dp in all.
        val dialog = CustomDialog(activity, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        share.setOnClickListener {
            dialog.dismiss()
            ShareHelper(activity, null).showNormalShare(gameName, null, url, null)
        }
        copy.setOnClickListener {
            dialog.dismiss()
            // An empty link is not copied and no success toast appears, though the menu still
            // closes.
            if (url.isEmpty()) return@setOnClickListener
            ClipboardUtils.copyText(url)
            ToastT.success(I18nHelper.getStr(R.string.fuzhichenggong))
        }
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
