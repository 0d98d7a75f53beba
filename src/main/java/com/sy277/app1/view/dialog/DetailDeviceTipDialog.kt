/*
 * Builds the dialog in code as a white rounded card holding a title, the explanation text and one
 * confirm button. CustomDialog shows the card centred at a fixed 300dp width, and the button only
 * dismisses it.
 */
package com.sy277.app1.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog

/**
 * Explains the "roles shared across devices" badge of the game detail's online section.
 */
class DetailDeviceTipDialog {
    fun show(c: Context) {
        // Every size is given in dp and multiplied by density; 20dp padding is 55px at density
        // 2.75.
        val density = c.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // cornerRadius is in pixels, hence the multiplication by density.
                cornerRadius = 12 * density
            }
        }
        root.addView(TextView(c).apply {
            setText(R.string.gd_device_tip_title)
            setTextColor(Color.parseColor("#111111"))
            textSize = 16f
        })
        root.addView(TextView(c).apply {
            setText(R.string.gd_device_tip)
            setTextColor(Color.parseColor("#666666"))
            textSize = 13f
            // The top padding separates the text from the title (12dp), and the bottom padding
            // separates it from the button (16dp).
            setPadding(0, (12 * density).toInt(), 0, (16 * density).toInt())
        })
        val ok = TextView(c).apply {
            setText(R.string.wozhidaole)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(c, R.color.main))
            textSize = 15f
        }
        root.addView(ok, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (40 * density).toInt()))
        // A WRAP_CONTENT height lets the card grow with the length of the tip text.
        val dialog = CustomDialog(c, root, (300 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // The listener is set after the dialog is built because it needs the dialog to dismiss.
        ok.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
