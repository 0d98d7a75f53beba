/*
 * Builds the booking dialogs entirely in code. card gives the white, rounded, vertical container
 * and button gives the plain text buttons. Both success entry points reduce their input to three
 * strings and pass them to showOkay. Every dialog is a CustomDialog 290 dp wide that wraps its
 * content's height, and each button dismisses the dialog before any caller callback runs. Sizes
 * are converted from dp with the context's density; for example, 20 dp at density 3 is 60 px.
 */
package com.sy277.app1.core.view.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app2.utils.I18nHelper

/**
 * Dialogs of game booking: the confirmation before a booking is cancelled, and the success
 * dialog after a game is booked (with the coupon the booking earned, if any).
 */
class BookDialogHelper {

    /** Asks whether to cancel the booking; [cb] runs on confirm. */
    fun showUnBookCheckDialog(c: Context, cb: () -> Unit) {
        val density = c.resources.displayMetrics.density
        val root = card(c)
        root.addView(TextView(c).apply {
            setText(R.string.gd_unbook_check)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            textSize = 15f
            setPadding(0, 0, 0, (20 * density).toInt())
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(c).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = button(c, R.string.cancel, Color.parseColor("#999999"))
        val ok = button(c, R.string.queding, ContextCompat.getColor(c, R.color.main))
        // A width of 0 with weight 1 on both buttons splits the row into two equal halves, each 40
        // dp tall.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        buttons.addView(ok, LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f))
        root.addView(buttons)
        val dialog = CustomDialog(c, root, (290 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        cancel.setOnClickListener { dialog.dismiss() }
        ok.setOnClickListener {
            // The dialog is dismissed first, so cb runs after it has closed.
            dialog.dismiss()
            cb()
        }
        dialog.show()
    }

    /** The success dialog of a booking made from the game detail. */
    fun showBookNewOkayDialogInGameDetail(c: Context, icon: String, name: String, coupon: String) {
        showOkay(c, icon, name, coupon)
    }

    /** The success dialog of a booking made from a booking list. */
    fun showBookNewOkayDialog(c: Context, bookInfo: GameAppointmentListVo.DataBean, couponName: String?) {
        // Null icon, name or coupon become empty strings. An empty coupon hides the coupon line in
        // showOkay; an empty icon is still passed to Glide.
        showOkay(c, bookInfo.gameicon ?: "", bookInfo.gamename ?: "", couponName ?: "")
    }

    private fun showOkay(c: Context, icon: String, name: String, coupon: String) {
        val density = c.resources.displayMetrics.density
        val root = card(c)
        val iv = ImageView(c)
        // Glide.with(c) ties the image load to the lifecycle of c.
        Glide.with(c).load(icon).into(iv)
        // The game icon is drawn in a 60 dp square at the top of the card.
        root.addView(iv, LinearLayout.LayoutParams((60 * density).toInt(), (60 * density).toInt()))
        root.addView(TextView(c).apply {
            text = name
            setTextColor(Color.parseColor("#111111"))
            textSize = 15f
            setPadding(0, (8 * density).toInt(), 0, 0)
        })
        root.addView(TextView(c).apply {
            setText(R.string.yuyuechenggongtips)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#666666"))
            textSize = 13f
            setPadding(0, (8 * density).toInt(), 0, 0)
        })
        // The coupon line appears only when the booking came with a coupon.
        if (coupon.isNotEmpty()) {
            root.addView(TextView(c).apply {
                text = I18nHelper.getStr1(R.string.gd_book_coupon, coupon)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(c, R.color.main))
                textSize = 13f
                setPadding(0, (6 * density).toInt(), 0, 0)
            })
        }
        val ok = button(c, R.string.wozhidaole, ContextCompat.getColor(c, R.color.main))
        // The acknowledge button spans the card and is 44 dp tall, a little taller than the 40 dp
        // buttons of the cancel dialog.
        root.addView(ok, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        val dialog = CustomDialog(c, root, (290 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun card(c: Context): LinearLayout {
        val density = c.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        return LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The bottom padding is 8 dp instead of 20, so the last button sits closer to the
            // card's bottom edge.
            setPadding(padding, padding, padding, (8 * density).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // A 12 dp corner radius on a white fill gives the rounded card; the dialog window
                // itself is not clipped here.
                cornerRadius = 12 * density
            }
        }
    }

    /**
     * text is a string resource id, while color is an ARGB value that is already resolved, not a
     * color resource id.
     */
    private fun button(c: Context, text: Int, color: Int): TextView = TextView(c).apply {
        setText(text)
        gravity = Gravity.CENTER
        setTextColor(color)
        textSize = 15f
    }
}
