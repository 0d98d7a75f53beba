/*
 * Renders one tile per payment-type group with an icon and title, plus an optional badge. The
 * badge's text and click action depend on the pay type. Clicks on the tile and on the badge are
 * forwarded to the optional RechargeFragment.
 */
package com.sy277.app.core.view.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeParent
import com.sy277.app.databinding.ItemGridStoreTypeBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app2.utils.I18nHelper
import com.sy277.v22.PayDataHelper

class StoreTypeAdapter(
    layout: Int,
    data: List<PayTypeParent>,
    var mFragment: RechargeFragment?
) :
    BaseQuickAdapter<PayTypeParent, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: PayTypeParent?) {
        if (item == null) return
        val binding = ItemGridStoreTypeBinding.bind(holder.itemView)
        GlideUtils.loadNormalImage(mContext, item.img, binding.ivIcon)
        binding.tvName.text = item.title

        // The checks run in priority order: day-spend membership first, then the bonus case, then
        // the recommend list. A type matching several of them gets only the first badge.
        val isDaySpend = PayDataHelper.payDayType.contains(item.payType)
        // The bonus badge needs both the global glodraBonus flag and a payType of exactly 59.
        val isBonusRecharge = PayDataHelper.glodraBonus && item.payType == 59

        if (isDaySpend) {//日内花费
            binding.tvActive.text = I18nHelper.getStr(R.string.code_68a82159)
            binding.tvActive.visibility = View.VISIBLE
            // The two booleans passed to onActivePayClick separate the badges: (true, false) for
            // day spend, (false, true) for bonus, (false, false) for recommend.
            binding.tvActive.setOnClickListener {
                mFragment?.onActivePayClick(true, false)
            }
        } else if (isBonusRecharge) {//彩金
            binding.tvActive.text = I18nHelper.getStr(R.string.code_czfl)
            binding.tvActive.visibility = View.VISIBLE
            binding.tvActive.setOnClickListener {
                mFragment?.onActivePayClick(false, true)
            }
        } else {//推荐充值
            binding.tvActive.visibility = View.GONE
            if (PayDataHelper.recommendType.contains(item.payType)) {
                binding.tvActive.text = I18nHelper.getStr(R.string.code_68a8215a)
                binding.tvActive.visibility = View.VISIBLE
                binding.tvActive.setOnClickListener {
                    mFragment?.onActivePayClick(false, false)
                }
            } else binding.tvActive.visibility = View.GONE
        }

        // When mFragment is null, tile and badge clicks do nothing.
        binding.root.setOnClickListener {
            mFragment?.onPayTypeChoose(item)
        }
    }
}
