/*
 * Holds two pieces that work together. showDetailSheet frames any content view as a bottom sheet,
 * and DetailGameInfoDialog supplies a scrolling HTML text to put in it. The sheet is a vertical
 * card with a header row above the content: the title takes the spare width and the close mark
 * sits at the end. CustomDialog shows the sheet at full width at the bottom of the screen.
 */
package com.sy277.app1.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog

/**
 * Shows content under a title with a close mark, in a white bottom sheet with rounded top
 * corners, 360dp tall (the detail page's game-info and server sheets).
 */
internal fun showDetailSheet(c: Context, titleId: Int, content: View) {
    val density = c.resources.displayMetrics.density
    val padding = (16 * density).toInt()
    val root = LinearLayout(c).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left in
            // that order; only the first four values are non-zero, so only the top corners are
            // rounded.
            cornerRadii = floatArrayOf(16 * density, 16 * density, 16 * density, 16 * density, 0f, 0f, 0f, 0f)
        }
    }
    val header = LinearLayout(c).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    header.addView(TextView(c).apply {
        setText(titleId)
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
    // The content always gets a fixed 360dp height, so longer content must scroll inside it, as
    // the ScrollView and RecyclerView passed by the two sheets do.
    root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (360 * density).toInt()))
    val dialog = CustomDialog(c, root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    close.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * The game's description (HTML from the api) in a bottom sheet, opened from the detail's base
 * section.
 */
class DetailGameInfoDialog {
    fun show(c: Context, description: String) {
        val density = c.resources.displayMetrics.density
        val scroll = ScrollView(c)
        scroll.addView(TextView(c).apply {
            // Renders the api's HTML markup as styled text instead of showing the tags.
            text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setTextColor(Color.parseColor("#333333"))
            textSize = 13.5f
            setPadding(0, (12 * density).toInt(), 0, 0)
        })
        showDetailSheet(c, R.string.gd_game_info, scroll)
    }
}
