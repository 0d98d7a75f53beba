/*
 * Fills each VIP purchase-record row with its time, expiry text and remarks; a null item leaves
 * the row unchanged.
 */
package com.sy277.app.core.view.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.utils.formatTime

class VipRecordAdapter(data: List<VipRecordDataVo>) : BaseQuickAdapter<VipRecordDataVo, BaseViewHolder>(R.layout.i_vip_record, data) {
    override fun convert(helper: BaseViewHolder, vo: VipRecordDataVo?) {
        if (vo != null) {
            // A null addtime falls back to 0, and the value is multiplied by 1000 before
            // formatTime, whose pattern puts date and time on two lines.
            helper.setText(R.id.tvTime, ((vo.addtime ?: 0L) * 1000L).formatTime("yyyy/MM/dd\nHH:mm:ss"))
            helper.setText(R.id.tvDays, vo.expiry_time?:"")
            helper.setText(R.id.tvType, vo.remarks?:"" )
        }
    }
}
