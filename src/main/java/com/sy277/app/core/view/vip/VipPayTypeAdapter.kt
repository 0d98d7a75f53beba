/*
 * Binds each payment-method row of the VIP purchase list from a VipPayTypeBean, setting its icon,
 * name and price text. The row whose payType equals VipPurchaseFragment.VIP_CHOOSE_PAY_TYPE is
 * drawn as selected and shows its price, while other rows hide the price but keep its space.
 */
package com.sy277.app.core.view.vip

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.databinding.ItemVipPayTypeBinding
import com.sy277.app1.core.view.vip.VipPurchaseFragment

class VipPayTypeAdapter(layoutResId: Int, data: List<VipPayTypeBean>) : BaseQuickAdapter<VipPayTypeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: VipPayTypeBean) {
        val binding = ItemVipPayTypeBinding.bind(helper.itemView)
        binding.iconImage.setImageResource(item.icon)
        binding.nameText.setText(mContext.getText(item.name))
        // Commas are removed from the joined text, so an amountString of "1,200" with currency
        // "TWD" shows as "1200 TWD".
        binding.tvPrice.setText((item.amountString + " " + item.currency).replace(",", ""))
        if (item.payType == VipPurchaseFragment.VIP_CHOOSE_PAY_TYPE) {
            binding.tvPrice.visibility = View.VISIBLE
            binding.selectImage.setImageResource(R.mipmap.vip_pt_c1)
        } else {
            binding.tvPrice.visibility = View.INVISIBLE
            binding.selectImage.setImageResource(R.mipmap.vip_pt_c2)
        }
    }
}
