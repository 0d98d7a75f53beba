/*
 * Builds in code a centred dialog saying a coupon was claimed already, with a view button and a
 * cancel button. The view button runs the caller's callback and then dismisses. Back and outside
 * taps also close the dialog, and then the callback does not run.
 */
package com.sy277.app1.core.view.dlg

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CenterDialog

/**
 * Holds no state; each call builds a new dialog.
 */
class CouponDialogHelper {

    /**
     * Tells that the coupon was claimed already; its button (f) shows the user's coupons, the
     * other closes the dialog.
     */
    fun showHasGetDialog(c: Context, f: () -> Unit) {
        val pad = SizeUtils.dp2px(16f)
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        val dialog = CenterDialog(
            context = c,
            view = root,
            width = SizeUtils.dp2px(281f),
            height = LinearLayout.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
        )
        // Unlike the booking dialogs, this one can be closed with back or by a tap outside.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        root.addView(AppCompatTextView(c).apply {
            text = c.getString(R.string.yilingqu)
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
        })
        root.addView(button(c, c.getString(R.string.chakan), "#FF4F5B") {
            // f runs first and the dialog closes after it.
            f()
            dialog.dismiss()
        })
        root.addView(button(c, c.getString(R.string.cancel), "#A7A7A7") {
            dialog.dismiss()
        })
        dialog.show()
    }

    private fun button(c: Context, s: String, color: String, click: () -> Unit): AppCompatTextView {
        return AppCompatTextView(c).apply {
            text = s
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // color is a hex string parsed on each call; a malformed string makes parseColor
            // throw.
            setBackgroundColor(Color.parseColor(color))
            // -1 is MATCH_PARENT. Each button is 40 dp tall with a 12 dp gap above it, so the
            // buttons stack under the message.
            layoutParams = LinearLayout.LayoutParams(-1, SizeUtils.dp2px(40f)).also {
                it.topMargin = SizeUtils.dp2px(12f)
            }
            setOnClickListener { click() }
        }
    }
}
