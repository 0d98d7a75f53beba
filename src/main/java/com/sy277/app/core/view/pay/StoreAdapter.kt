/*
 * Renders one grid cell per StoreBean. The cell whose adapter position equals
 * PayDataHelper.CURRENT_ITEM is styled as selected and every other cell as normal. The amount and
 * currency text come from the bean after transformStr() runs.
 */
package com.sy277.app.core.view.pay

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.databinding.ItemGridStoreBinding
import com.sy277.v22.PayDataHelper

class StoreAdapter(
    layout: Int,
    data: List<StoreBean>,
    val mFragment: RechargeFragment? = null
) : BaseQuickAdapter<StoreBean, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: StoreBean?) {
        if (null == item) return
        val binding = ItemGridStoreBinding.bind(helper.itemView)

        binding.qmuiTag.visibility = View.GONE

        // The selected cell is disabled and drawn bold in a different color. Both branches set
        // every property, so a recycled cell never keeps the selected look.
        if (helper.adapterPosition == PayDataHelper.CURRENT_ITEM) {
            binding.apply {
                llBtnStore.isEnabled = false
                root.isEnabled = false
                tvAmount.setTextColor(Color.parseColor("#FF4F5B"))
                tvAmount.paint.isFakeBoldText = true
                tvCurrency.setTextColor(Color.parseColor("#FF4F5B"))
                tvCurrency.paint.isFakeBoldText = true
            }
        } else {
            binding.apply {
                llBtnStore.isEnabled = true
                root.isEnabled = true
                tvAmount.setTextColor(Color.parseColor("#8A9099"))
                tvAmount.paint.isFakeBoldText = false
                tvCurrency.setTextColor(Color.parseColor("#8A9099"))
                tvCurrency.paint.isFakeBoldText = false
            }
        }
        // Runs on every bind, before amountStr is read.
        item.transformStr()
        binding.tvAmount.text = item.amountStr
        binding.tvCurrency.text = item.currency

    }

}
