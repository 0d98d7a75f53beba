package com.sy277.app1.core.view.plus

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PlusPayTypeBean

/**
 * The pay types of the PLUS and coupon purchase pages: icon, name, the price in the row's currency,
 * and a check on the type chosen (PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE).
 */
class PlusPayTypeAdapter(layout: Int, data: MutableList<PlusPayTypeBean>) :
    BaseQuickAdapter<PlusPayTypeBean, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: PlusPayTypeBean?) {
        if (item == null) return
        helper.itemView.findViewById<ImageView>(R.id.iv).setImageResource(item.icon)
        helper.setText(R.id.tvName, if (item.name != 0) mContext.getString(item.name) else "")
        helper.setText(R.id.tvAmount, "${item.amountString} ${item.currency}")
        helper.itemView.findViewById<ImageView>(R.id.ivCheck).setImageResource(
            if (item.payType == PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE) R.mipmap.delete_check
            else R.mipmap.delete_uncheck
        )
    }
}
