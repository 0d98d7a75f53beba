/*
 * Binds one lottery history record into a list row, showing its formatted time and its remarks.
 * The fragment's adapter creates a VHolder per row through createViewHolder and calls
 * onBindViewHolder for each LotteryHistoryDataVo.
 */
package com.sy277.app1.core.view.vip

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.vip.LotteryHistoryDataVo
import com.sy277.app.databinding.ItemVipActiveRecordBinding
import com.sy277.app1.parseTime

class VipActiveRecordHolder(context: Context?) :
    AbsItemHolder<LotteryHistoryDataVo, VipActiveRecordHolder.VHolder>(context) {
    override fun getLayoutResId(): Int = R.layout.item_vip_active_record

    override fun onBindViewHolder(holder: VHolder, item: LotteryHistoryDataVo) {
        holder.bd?.apply {
            firstText.text =
                parseTime((item.addtime ?: 0L) * 1000L, "yyyy-MM-dd HH:mm:ss")
            secondText.text = item.remarks ?: ""
        }
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        /**
         * bd is null when the view is null, and then the ?.apply in onBindViewHolder skips all
         * binding.
         */
        val bd = view?.let { ItemVipActiveRecordBinding.bind(it) }
    }
}
