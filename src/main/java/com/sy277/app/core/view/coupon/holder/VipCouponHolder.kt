package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.view.coupon.VipCouponListFragment

/**
 * A coupon of the VIP coupon list: amount and name, its condition and expiry, and whether it is
 * claimed (status 10). Tapping an unclaimed one asks the hosting VipCouponListFragment to claim it
 * as a VIP coupon.
 */
class VipCouponHolder(context: Context?) : AbsItemHolder<VipCouponVo, VipCouponHolder.VHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_record_line

    override fun createViewHolder(view: View): VHolder = VHolder(view)

    override fun onBindViewHolder(holder: VHolder, item: VipCouponVo) {
        val coupon = item.data
        holder.tvTitle.text = "${coupon.amount ?: ""} ${coupon.coupon_name ?: ""}".trim()
        holder.tvTime.text = listOfNotNull(coupon.use_cdt, coupon.expiry).joinToString("  ")
        val claimed = coupon.status == 10
        holder.tvAmount.text = mContext.getString(if (claimed) R.string.yilingqu else R.string.lijilingqu)
        holder.itemView.setOnClickListener {
            if (!claimed) {
                (_mFragment as? VipCouponListFragment)?.receiveCoupon(coupon.coupon_id, true)
            }
        }
    }

    class VHolder(view: View) : AbsHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
    }
}
