/*
 * Binds each pay-type row's icon, name resource and price, and marks the row selected when its
 * payType equals the shared TransactionBuyFragment.selectedPayType. Because selection is read from
 * that field at bind time, changing it shows up only when rows are rebound, such as after
 * notifyDataSetChanged.
 */
package com.sy277.app.core.view.transaction.buy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.view.vip.TransactionPayTypeBean
import com.sy277.app.databinding.ItemTransactionPayTypeBinding

class TransactionBuyPayTypeAdapter(layoutResId: Int, data: MutableList<TransactionPayTypeBean>) :
    BaseQuickAdapter<TransactionPayTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TransactionPayTypeBean) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: TransactionPayTypeBean) {
        val binding = ItemTransactionPayTypeBinding.bind(helper.itemView)
        binding.ivIcon.setImageResource(item.icon)
        binding.tvName.text = mContext.getText(item.name)
        // All commas are stripped from the joined text, so amountString "1,200.00" with currency
        // "USD" shows "1200.00 USD".
        binding.tvPrice.text = "${item.amountString} ${item.currency}".replace(",", "")

        if (item.payType == TransactionBuyFragment.selectedPayType) {
            binding.tvPrice.visibility = View.VISIBLE
            binding.ivSelect.setImageResource(R.mipmap.ic_transaction_pay_select)
        } else {
            // INVISIBLE keeps the price's layout space, so rows keep the same width whether
            // selected or not.
            binding.tvPrice.visibility = View.INVISIBLE
            binding.ivSelect.setImageResource(R.mipmap.ic_transaction_pay_normal)
        }
    }
}
