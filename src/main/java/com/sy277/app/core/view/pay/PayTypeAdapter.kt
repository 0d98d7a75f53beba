/*
 * Binds each payment-method row: the icon is shown and loaded through GlideUtils only when the
 * image string starts with "http". The title is always set.
 */
package com.sy277.app.core.view.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.databinding.DlgItemPaytypeBinding
import com.sy277.app.glide.GlideUtils

class PayTypeAdapter(layout: Int, data: List<PayTypeChild>) :
    BaseQuickAdapter<PayTypeChild, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: PayTypeChild?) {
        if (null == item) return
        val binding = DlgItemPaytypeBinding.bind(helper.itemView)
        val img = item.img
        // A null or non-"http" image hides the icon view, so a recycled row never keeps a stale
        // icon from an earlier item.
        if (img != null && img.startsWith("http")) {
            binding.iv.visibility = View.VISIBLE
            GlideUtils.loadNormalImage(mContext, item.img, binding.iv)
        } else binding.iv.visibility = View.GONE
        binding.tv.text = item.title
    }

}
