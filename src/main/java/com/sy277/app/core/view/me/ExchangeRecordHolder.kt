/*
 * Binds one exchange record row, showing its remarks text and its add time as a date-time string.
 * The holder wraps the inflated row view and exposes its generated binding.
 */
package com.sy277.app.core.view.me

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.utils.TimeUtils
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.databinding.ItemExchangeRecordBinding
import com.sy277.app.model.exchange.ExchangeItemDataVo

class ExchangeRecordHolder(context: Context?) : BaseItemHolder(context) {

    override fun getLayoutResId(): Int {
        return R.layout.item_exchange_record
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, obj: Any?) {
        bindRecord(
            holder as ViewHolder,
            obj as ExchangeItemDataVo
        )
    }


    fun createHolder(view: View?): ViewHolder {
        return view?.let { ViewHolder(it) } ?: ViewHolder(View(mContext))
    }


    protected fun bindRecord(holder: ViewHolder, item: ExchangeItemDataVo) {
        val b = holder.binding
        b.t11.text = item.remarks
        // addtime is taken as seconds and scaled to milliseconds, so 1700000000 becomes
        // 1700000000000. A null addtime becomes 0, which formats as the epoch.
        b.t22.text = TimeUtils.formatTime(
            (item.addtime?:0L) * 1000L,
            "yyyy-MM-dd HH:mm:ss",
            false
        )
    }

    class ViewHolder(v: View) : AbsHolder(v) {
        val binding: ItemExchangeRecordBinding = ItemExchangeRecordBinding.bind(v)
    }

}
