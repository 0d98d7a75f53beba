/*
 * Renders each pay type row with its icon, name and price. The price and the selected-state icon
 * appear only on the row whose payType equals VipPurchaseFragment.VIP_CHOOSE_PAY_TYPE.
 */
package com.sy277.app1.core.view.vip

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.view.vip.VipPayTypeBean
import com.sy277.app.databinding.ItemVipPayTypeBinding

class VipPayTypeAdapter(layoutResId: Int, data: List<VipPayTypeBean>) :
    BaseQuickAdapter<VipPayTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VipPayTypeBean) {
        // The binding is recreated from itemView on every convert call.
        val bd = ItemVipPayTypeBinding.bind(helper.itemView)
        bd.iconImage.setImageResource(item.icon)
        bd.nameText.text = mContext.getText(item.name)
        bd.tvPrice.text =
            "${item.amountString} ${item.currency}".replace(",","")
        if (item.payType == VipPurchaseFragment.VIP_CHOOSE_PAY_TYPE) {
            bd.tvPrice.visibility = View.VISIBLE
            bd.selectImage.setImageResource(R.mipmap.vip_pt_c1)
        } else {
            // INVISIBLE, unlike GONE, keeps the price's space, so every row has the same layout.
            bd.tvPrice.visibility = View.INVISIBLE
            bd.selectImage.setImageResource(R.mipmap.vip_pt_c2)
        }
    }
}
