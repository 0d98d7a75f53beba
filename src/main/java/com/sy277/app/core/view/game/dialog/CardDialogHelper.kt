/*
 * Shows a claimed gift card's code in a dialog built in code. Both public methods pass through
 * show(), which stacks a title, the code line, an optional tips line and two equal buttons (close
 * and copy) on a white rounded card. That card opens as a CustomDialog 290dp wide. A null card
 * becomes an empty string, and an empty code is never copied, neither on opening nor on a tap. The
 * fragment must still have an activity, or nothing is shown.
 */
package com.sy277.app.core.view.game.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClipboardUtils
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app2.utils.I18nHelper

/**
 * The dialogs of a claimed gift card, over the fragment that claimed it: the gift code with a copy
 * button (showGiftDialog), or for a sold-out card the code picked from those already given out
 * (showSearchCardDialog), which may already have been used. With [autoCopy] the code is copied at
 * once; a non-empty [tips] is shown under it.
 */
class CardDialogHelper(private val fragment: Fragment) {

    fun showGiftDialog(card: String?, autoCopy: Boolean, tips: String) {
        show(R.string.lingquchenggong, card ?: "", autoCopy, tips)
    }

    fun showSearchCardDialog(card: String?, autoCopy: Boolean, tips: String) {
        // An empty tips is replaced by R.string.gd_taohao_tip, so this dialog carries that default
        // line when the caller gives none, while showGiftDialog drops the line instead.
        show(R.string.taohao, card ?: "", autoCopy, if (tips.isNotEmpty()) tips else I18nHelper.getStr(R.string.gd_taohao_tip))
    }

    private fun show(title: Int, card: String, autoCopy: Boolean, tips: String) {
        // A detached fragment has no activity; the method returns without building or showing
        // anything.
        val c: Context = fragment.activity ?: return
        val density = c.resources.displayMetrics.density
        // dp are converted by density; at density 2 the side padding is 40px, the bottom padding
        // 16px and the corner radius 24px.
        val padding = (20 * density).toInt()
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, (8 * density).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * density
            }
        }
        root.addView(TextView(c).apply {
            setText(title)
            setTextColor(Color.parseColor("#111111"))
            textSize = 16f
        })
        root.addView(TextView(c).apply {
            // The R.string.libaomamao label is prefixed to the code, so an empty card shows the
            // label alone; selectable text lets the user copy by hand as well.
            text = I18nHelper.getStr(R.string.libaomamao) + card
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
            setTextIsSelectable(true)
            setPadding(0, (14 * density).toInt(), 0, 0)
        })
        // The tips row is added only for non-empty tips, so the buttons move up when there is
        // none.
        if (tips.isNotEmpty()) {
            root.addView(TextView(c).apply {
                text = tips
                setTextColor(Color.parseColor("#999999"))
                textSize = 12f
                setPadding(0, (8 * density).toInt(), 0, 0)
            })
        }
        val buttons = LinearLayout(c).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, (12 * density).toInt(), 0, 0)
        }
        val close = TextView(c).apply {
            setText(R.string.wozhidaole)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
            textSize = 15f
        }
        val copy = TextView(c).apply {
            setText(R.string.fuzhi)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(c, R.color.main))
            textSize = 15f
        }
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 40dp
        // tall.
        buttons.addView(close, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        buttons.addView(copy, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The dialog is created before the listeners are set, because the close listener needs it
        // to dismiss.
        val dialog = CustomDialog(c, root, (290 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        close.setOnClickListener { dialog.dismiss() }
        // Copying does not dismiss the dialog; it stays open after the success toast.
        copy.setOnClickListener {
            if (card.isNotEmpty()) {
                ClipboardUtils.copyText(card)
                ToastT.success(I18nHelper.getStr(R.string.libaomayifuzhi))
            }
        }
        // The automatic copy happens before the dialog shows and, unlike the button, gives no
        // toast.
        if (autoCopy && card.isNotEmpty()) {
            ClipboardUtils.copyText(card)
        }
        dialog.show()
    }
}
