/*
 * Builds every exchange dialog from the same DExchangeVipSucceedBinding layout, placed in a 300 dp
 * wide CenterDialog. show fills the picture and text for the success and failure cases, while
 * showPddReward reuses the layout for pictures only. The success helpers differ only in the
 * picture they pass to showSucceed, which adds the shared success title. Each call inflates a new
 * binding and dialog, so nothing is kept between calls.
 */
package com.sy277.app1.core.view.me

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CenterDialog
import com.sy277.app.databinding.DExchangeVipSucceedBinding
import com.sy277.app.model.exchange.ExchangeDataVo
import com.sy277.app2.model.PddPopup

/**
 * The dialogs of the exchange (activation) code on the Me page: one per kind of reward, a list
 * for several rewards, the failure, and the PDD build's reward pictures.
 */
class ExchangeDialogHelper {

    /** 代金券兑换成功 */
    fun showExchangeCouponSucceed(c: Context, desc: String) {
        showSucceed(c, R.mipmap.gd_coupon1, desc)
    }

    /** 代币兑换成功 */
    fun showPddSucceed(c: Context, desc: String) {
        showSucceed(c, R.mipmap.plus_get_coupon, desc)
    }

    /** plus会员激活成功 */
    fun showExchangePlusSucceed(c: Context, desc: String) {
        showSucceed(c, R.drawable.plus_diamond, desc)
    }

    /** 积分兑换成功 */
    fun showExchangeIntegralSucceed(c: Context, desc: String) {
        showSucceed(c, R.mipmap.plus_get_coupon, desc)
    }

    /** 三方券兑换成功 */
    fun showPdd2Succeed(c: Context, desc: String) {
        showSucceed(c, R.mipmap.dlg_648_bg_coupon, desc)
    }

    /**
     * 一次兑换得到多项奖励：逐行列出每项的说明
     */
    fun showExchangeDuo(c: Context, l: List<ExchangeDataVo>) {
        // Rewards without a description are left out. If none has one, the detail is empty and the
        // dialog shows only the title, with no picture.
        val lines = l.map { it.desc ?: "" }.filter { it.isNotEmpty() }
        show(c, 0, c.getString(R.string.duihuanchenggong), lines.joinToString("\n"))
    }

    /**
     * 兑换失败，显示服务器给出的原因（为空时只显示标题）
     */
    fun showExchangeFailed(c: Context, msg: String?) {
        show(c, 0, c.getString(R.string.duihuanshibai), msg ?: "")
    }

    /**
     * PDD 版登录后的奖励：每张图片一个弹窗，关闭一个再显示下一个
     */
    fun showPddReward(c: Context, l: List<PddPopup>) {
        // This check ends the chain: each close drops the first picture and calls again with the
        // rest, so three pictures give three dialogs in turn.
        if (l.isEmpty()) return
        val binding = DExchangeVipSucceedBinding.inflate(LayoutInflater.from(c))
        val dialog = createDialog(c, binding)
        // The text is hidden and the picture enlarged to a 260 dp square, so the reward image
        // fills the dialog.
        binding.textView.visibility = View.GONE
        binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
            width = SizeUtils.dp2px(260f)
            height = SizeUtils.dp2px(260f)
        }
        binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(c).load(l[0].img).into(binding.imageView)
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
            // The next picture opens only when this dialog is closed with its close button.
            // Cancelling with back does not run this listener, so it ends the chain.
            showPddReward(c, l.drop(1))
        }
        dialog.show()
    }

    private fun showSucceed(c: Context, icon: Int, desc: String) {
        show(c, icon, c.getString(R.string.duihuanchenggong), desc)
    }

    /**
     * icon 0 hides the picture; the text is the title and, under it, the detail when there is one.
     */
    private fun show(c: Context, icon: Int, title: String, detail: String) {
        val binding = DExchangeVipSucceedBinding.inflate(LayoutInflater.from(c))
        val dialog = createDialog(c, binding)
        if (icon == 0) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.setImageResource(icon)
        }
        // For example, a title with the detail "100 points" shows two lines, while an empty detail
        // leaves the title alone.
        binding.textView.text = if (detail.isEmpty()) title else title + "\n" + detail
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun createDialog(c: Context, binding: DExchangeVipSucceedBinding): CenterDialog {
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = SizeUtils.dp2px(300f),
            height = LinearLayout.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(true)
        // The dialog can be cancelled with the back key but not by a touch outside it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
