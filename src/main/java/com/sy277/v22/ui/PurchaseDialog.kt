package com.sy277.v22.ui

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.databinding.DialogRechargeBonusPaytypeBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app2.utils.I18nHelper
import com.sy277.v22.PayDataHelper
import java.math.BigDecimal

/**
 * The activity dialogs of the recharge page: the recommended pay type's offer, the bonus
 * (pay type 59) offer and the pay-day offer with its claimable platform coins.
 */
class PurchaseDialog {

    /**
     * What the pay-day dialog asks of the recharge page.
     */
    interface PDCallback {
        /**
         * Hands over the dialog's own callback, which the page calls once the pay-day coins are
         * claimed.
         */
        fun onInit(vo: OnBaseCallback<BaseVo?>)

        /** The claim button was tapped. */
        fun onClick()

        /** The recharge button was tapped: pay with the recommended type. */
        fun onRecharge()
    }

    /**
     * The offer of the recommended pay types, as the server's recommend_text describes it.
     */
    fun showRecommendPayTypeTips(activity: Activity) {
        val (dialog, vb) = textDialog(activity)
        PayDataHelper.instance.setRecommendText(activity, vb.llText)
        dialog.show()
    }

    /**
     * The bonus offer of pay type 59: its tiers of welfare coins.
     */
    fun showBonusActiveInfo(fragment: RechargeFragment, activity: Activity) {
        val (dialog, vb) = textDialog(activity)
        PayDataHelper.instance.setPaymentBonusText(activity, vb.llText)
        dialog.show()
    }

    /**
     * The pay-day offer: the slider's picture, the platform coins still to claim (amount) with a
     * claim button, and a button that recharges with the recommended pay type.
     */
    fun showWednesdayActiveInfo(
        fragment: RechargeFragment,
        activity: Activity,
        amount: Float,
        slider: RechargeSlider?,
        cb: PDCallback
    ) {
        val (dialog, vb) = textDialog(activity)
        val ll = vb.llText
        slider?.pic?.takeIf { it.isNotEmpty() }?.let { pic ->
            val iv = ImageView(activity).apply {
                adjustViewBounds = true
                layoutParams = LinearLayout.LayoutParams(-1, -2).also {
                    it.bottomMargin = SizeUtils.dp2px(8f)
                }
            }
            ll.addView(iv)
            GlideLoadHelper.load(activity, pic, iv, 2)
        }
        ll.addView(line(activity, I18nHelper.getStr(R.string.code_68a82153)))
        PayDataHelper.instance.setRecommendText(activity, ll)
        val amountText = line(activity, coins(amount))
        ll.addView(amountText)
        val claim = button(activity, I18nHelper.getStr(if (amount > 0) R.string.lijilingqu else R.string.yilingqu))
        claim.isEnabled = amount > 0
        claim.setOnClickListener {
            cb.onClick()
        }
        ll.addView(claim)
        val recharge = button(activity, I18nHelper.getStr(R.string.quchuzhi))
        recharge.setOnClickListener {
            dialog.dismiss()
            cb.onRecharge()
        }
        ll.addView(recharge)
        // The page reports a successful claim through this callback: nothing is left to claim.
        cb.onInit(object : OnBaseCallback<BaseVo?>() {
            override fun onSuccess(data: BaseVo?) {
                amountText.text = coins(0f)
                claim.text = I18nHelper.getStr(R.string.yilingqu)
                claim.isEnabled = false
            }
        })
        dialog.show()
    }

    private fun coins(amount: Float): String {
        return "${BigDecimal(amount.toString()).stripTrailingZeros().toPlainString()} ${I18nHelper.getStr(R.string.daibi)}"
    }

    private fun textDialog(activity: Activity): Pair<CustomDialog, DialogRechargeBonusPaytypeBinding> {
        val vb = DialogRechargeBonusPaytypeBinding.inflate(LayoutInflater.from(activity))
        vb.root.setBackgroundColor(Color.WHITE)
        val pad = SizeUtils.dp2px(16f)
        vb.root.setPadding(pad, pad, pad, pad)
        val dialog = CustomDialog(
            activity, vb.root, AdaptScreenUtils.pt2Px(320f),
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        vb.iBtnClose.setImageResource(R.mipmap.dlg_close)
        vb.iBtnClose.setOnClickListener { dialog.dismiss() }
        return Pair(dialog, vb)
    }

    private fun line(activity: Activity, text: String): AppCompatTextView {
        return AppCompatTextView(activity).apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 13f
            this.text = text
            layoutParams = LinearLayout.LayoutParams(-2, -2).also {
                it.bottomMargin = SizeUtils.dp2px(6f)
            }
        }
    }

    private fun button(activity: Activity, text: String): AppCompatTextView {
        return AppCompatTextView(activity).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF4F5B"))
            textSize = 14f
            this.text = text
            layoutParams = LinearLayout.LayoutParams(-1, SizeUtils.dp2px(40f)).also {
                it.topMargin = SizeUtils.dp2px(10f)
            }
        }
    }
}
