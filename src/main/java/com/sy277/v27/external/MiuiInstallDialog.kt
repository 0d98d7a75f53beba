package com.sy277.v27.external

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog

/**
 * Asked before a game download starts. On a Xiaomi (MIUI) phone, whose installer checks apps from
 * outside its store, it first tells the user how to let the downloaded game install, and the
 * download starts from its button; on other phones the download starts at once.
 */
class MiuiInstallDialog {

    fun showDlg(c: Context, cb: () -> Unit) {
        if (!"xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            cb()
            return
        }
        val density = c.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * density
            }
        }
        root.addView(TextView(c).apply {
            setText(R.string.wenxintishi)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#111111"))
            textSize = 16f
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(TextView(c).apply {
            setText(R.string.gd_miui_install_tip)
            setTextColor(Color.parseColor("#666666"))
            textSize = 13f
            setPadding(0, (12 * density).toInt(), 0, (16 * density).toInt())
        })
        val buttons = LinearLayout(c).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = TextView(c).apply {
            setText(R.string.cancel)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
            textSize = 15f
        }
        val ok = TextView(c).apply {
            setText(R.string.gd_continue_download)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(c, R.color.main))
            textSize = 15f
        }
        buttons.addView(cancel, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        buttons.addView(ok, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        root.addView(buttons)
        val dialog = CustomDialog(c, root, (300 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        cancel.setOnClickListener { dialog.dismiss() }
        ok.setOnClickListener {
            dialog.dismiss()
            cb()
        }
        dialog.show()
    }
}
