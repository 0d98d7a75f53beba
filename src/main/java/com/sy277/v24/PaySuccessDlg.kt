/*
 * Builds the dialog shown after a payment in code. It is a white vertical LinearLayout inside a
 * centered CustomDialog 300 pt wide. It holds a success line, at most one ad section, and a
 * confirm button that only closes it. The ad section is chosen once per show call from the
 * constructor values, and each ad tap dismisses the dialog before it navigates.
 */
package com.sy277.v24

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.utils.I18nHelper

/**
 * Shown on the recharge page after a completed top-up: the success message and the page's first
 * ad. adType 1 is a game ad (gameid, its detail gv and the coupon that comes with it), which opens
 * the game's detail page; adType 2 is a picture (pic) that opens url in the browser. Any other
 * adType shows the message alone.
 */
class PaySuccessDlg(
    private val activity: Activity,
    private val adType: Int,
    private val gameid: Int,
    private val pkgName: String?,
    private val coupon: CouponInfoVo?,
    private val url: String?,
    private val pic: String?,
    private val gv: GameInfoVo?
) {
    fun show() {
        val ll = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            val pad = SizeUtils.dp2px(16f)
            setPadding(pad, pad, pad, pad)
        }
        // The width comes from pt2Px(300f), and the height wraps the content.
        val dialog = CustomDialog(
            activity, ll, AdaptScreenUtils.pt2Px(300f),
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        // Both the back key and a touch outside close the dialog.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        ll.addView(text(I18nHelper.getStr(R.string.chongzhichenggong), 16f, "#333333"))
        // A game ad needs all three conditions. For example, adType 1 with gv null falls to the
        // next check, fails adType 2, and shows only the message and the button.
        if (adType == 1 && gameid > 0 && gv != null) {
            val icon = ImageView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(60f), SizeUtils.dp2px(60f)).also {
                    it.topMargin = SizeUtils.dp2px(12f)
                }
            }
            ll.addView(icon)
            // A null gameicon is loaded as "".
            GlideLoadHelper.load(activity, gv.gameicon ?: "", icon, 1)
            ll.addView(text(gv.gamename ?: "", 14f, "#333333"))
            coupon?.let {
                // Amount and coupon name are joined with a space, and nulls become "". For
                // example, amount 5 with a null name shows "5 ".
                ll.addView(text("${it.amount ?: ""} ${it.coupon_name ?: ""}", 13f, "#FF4F5B"))
            }
            // The dialog is dismissed before GameDetailFragment is started with the gameid and
            // gv's game_type.
            ll.addView(button(I18nHelper.getStr(R.string.xiangqing)) {
                dialog.dismiss()
                FragmentHolderActivity.startFragmentInActivity(
                    activity,
                    GameDetailFragment.newInstance(gameid, gv.game_type)
                )
            })
        } else if (adType == 2 && !url.isNullOrEmpty()) {
            // With a picture, the picture itself is the tap target. Without one, a details button
            // opens the same url.
            if (!pic.isNullOrEmpty()) {
                val iv = ImageView(activity).apply {
                    adjustViewBounds = true
                    layoutParams = LinearLayout.LayoutParams(-1, -2).also {
                        it.topMargin = SizeUtils.dp2px(12f)
                    }
                    setOnClickListener {
                        dialog.dismiss()
                        BrowserActivity.newInstance(activity, url)
                    }
                }
                ll.addView(iv)
                GlideLoadHelper.load(activity, pic, iv, 2)
            } else {
                ll.addView(button(I18nHelper.getStr(R.string.xiangqing)) {
                    dialog.dismiss()
                    BrowserActivity.newInstance(activity, url)
                })
            }
        }
        // Added last in every branch, so the confirm button always sits at the bottom.
        ll.addView(button(I18nHelper.getStr(R.string.queding)) { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Makes a centered, wrap-content text with a 6 dp top margin. The color is parsed from a hex
     * string such as "#333333".
     */
    private fun text(s: String, size: Float, color: String): AppCompatTextView {
        return AppCompatTextView(activity).apply {
            text = s
            textSize = size
            setTextColor(Color.parseColor(color))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(-2, -2).also {
                it.topMargin = SizeUtils.dp2px(6f)
            }
        }
    }

    /**
     * Makes a full-width, 40 dp tall red button with a 12 dp top margin; a tap runs the given
     * lambda.
     */
    private fun button(s: String, click: () -> Unit): AppCompatTextView {
        return AppCompatTextView(activity).apply {
            text = s
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF4F5B"))
            layoutParams = LinearLayout.LayoutParams(-1, SizeUtils.dp2px(40f)).also {
                it.topMargin = SizeUtils.dp2px(12f)
            }
            setOnClickListener { click() }
        }
    }
}
