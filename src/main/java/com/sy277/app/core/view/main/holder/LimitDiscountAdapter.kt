/*
 * Adapts limit-discount games for the horizontal list in RecommendLimitHodler, showing an icon, a
 * name and discount labels for each item.
 */
package com.sy277.app.core.view.main.holder

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.RecommendLimitDiscountGameItem
import com.sy277.app.databinding.RecommendLimitDiscountItemBinding
import com.sy277.app.glide.GlideHelper

class LimitDiscountAdapter(data: List<RecommendLimitDiscountGameItem?>) :
    BaseQuickAdapter<RecommendLimitDiscountGameItem?, BaseViewHolder>(
        R.layout.recommend_limit_discount_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, itty: RecommendLimitDiscountGameItem?) {
        val binding = RecommendLimitDiscountItemBinding.bind(helper.itemView)
        GlideHelper.GlideLoader.loadIcon(itty?.gameicon ?: "", binding.ivIcon)
        binding.tvName.text = itty?.gamename ?: ""
        // Flash items show the flash discount first and the normal discount struck through:
        // flash_discount "3.5" and discount "5.0" give "3.5折" and "5.0折". A missing value shows
        // "10.0折". Visibility is set in both branches because a recycled row keeps its previous
        // state.
        if (itty?.is_flash == 1) {
            binding.tvd1.text =
                "${itty?.flash_discount ?: "10.0"}折"
            binding.tvd2.text =
                "${itty?.discount ?: "10.0"}折"
            binding.tvd2.visibility = View.VISIBLE
        } else {
            binding.tvd1.text = "${itty?.discount ?: "10.0"}折"
            binding.tvd2.visibility = View.GONE
        }
        binding.tvd2.paintFlags = binding.tvd2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
