package com.sy277.app1.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.ui.dialog.CustomDialog

/**
 * The game's servers and their opening times (DlgServerAdapter) in a bottom sheet, opened from
 * the detail's server row.
 */
class DetailServerDialog {
    fun show(c: Context, list: List<GameInfoVo.ServerListBean>) {
        val density = c.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(16 * density, 16 * density, 16 * density, 16 * density, 0f, 0f, 0f, 0f)
            }
        }
        val header = LinearLayout(c).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        header.addView(TextView(c).apply {
            setText(R.string.gd_server_title)
            setTextColor(Color.parseColor("#111111"))
            textSize = 16f
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val close = TextView(c).apply {
            text = "×"
            setTextColor(Color.parseColor("#999999"))
            textSize = 20f
        }
        header.addView(close)
        root.addView(header)
        val rv = RecyclerView(c).apply {
            layoutManager = LinearLayoutManager(c)
            adapter = DlgServerAdapter(list.toList())
        }
        root.addView(rv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (360 * density).toInt()))
        val dialog = CustomDialog(c, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
