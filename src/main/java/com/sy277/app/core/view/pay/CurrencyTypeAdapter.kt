package com.sy277.app.core.view.pay

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.v22.PayDataHelper

/**
 * The currencies of a pay type in the pay dialog; the one at PayDataHelper.CURRENT_CURRENCY_POSITION
 * is drawn selected.
 */
class CurrencyTypeAdapter(layout: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv = helper.itemView.findViewById<TextView>(R.id.tv)
        tv.text = item ?: ""
        val selected = helper.adapterPosition == PayDataHelper.CURRENT_CURRENCY_POSITION
        // The selected currency is red and bold, the others grey, as the amounts beside it.
        tv.setTextColor(Color.parseColor(if (selected) "#FF4F5B" else "#8A9099"))
        tv.paint.isFakeBoldText = selected
        tv.invalidate()
    }
}
