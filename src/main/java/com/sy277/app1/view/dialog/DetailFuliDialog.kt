/*
 * Builds and shows a bottom-anchored benefits dialog, and the isLeft flag decides which of its two
 * cards is visible. In left mode the VIP card is hidden and, when fuLiBiEnable is set, a coin
 * panel shows the user's benefits-coin balance, the rate and the balance converted by that rate.
 * Otherwise the coin panel is hidden and the VIP card appears only when dot1Coupon is set. Tapping
 * a visible card dismisses the dialog before jumping to another screen.
 */
package com.sy277.app1.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.DlgDetailFuliBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.model.game.DetailFuliVo
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.utils.I18nHelper
import com.sy277.v31.vip.JPVipActivity
import java.util.Locale

class DetailFuliDialog {
    fun show(c: Context, vo: DetailFuliVo, isLeft: Boolean) {
        val binding = DlgDetailFuliBinding.inflate(LayoutInflater.from(c))
        val dialog = CustomDialog(c, binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        binding.iBtnClose.setOnClickListener { dialog.dismiss() }
        if (isLeft) {
            binding.ivVipCard.setVisibility(View.GONE)
            if (vo.fuLiBiEnable) {
                val userInfo = UserInfoModel.getInstance().userInfo
                // A missing user or a missing benefits_coin counts as a balance of 0.0.
                val money = userInfo?.benefits_coin?.toDouble() ?: 0.0
                binding.clFuliCoin.setVisibility(View.VISIBLE)
                binding.clFuliCoin.setOnClickListener {
                    dialog.dismiss()
                    JPActivity.jump(1, c, true)
                }

                binding.tvRate.text = I18nHelper.getStr1(R.string.code_68a82211, vo.rate)
                binding.tvBalance.text = "$money"
                // The amount is the balance divided by the rate, rounded to two decimals: a
                // balance of 150.0 at rate 100 gives "1.50".
                val value = String.format(Locale.CHINESE, "%.2f", money / vo.rate)
                binding.tvAmount.text = value
            } else {
                binding.clFuliCoin.setVisibility(View.GONE)
            }
        } else {
            binding.ivVipCard.setOnClickListener {
                dialog.dismiss()
                JPVipActivity.jump(c)
            }
            binding.clFuliCoin.setVisibility(View.GONE)
            if (vo.dot1Coupon) {
                binding.ivVipCard.setVisibility(View.VISIBLE)
            } else {
                binding.ivVipCard.setVisibility(View.GONE)
            }
        }

        dialog.setContentView(binding.root)
        // Neither an outside touch nor the back key closes the dialog, so only the close button or
        // a card tap dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
}
