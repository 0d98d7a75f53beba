package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.CouponTitleVo

/**
 * The title above a group of the VIP coupon list: type 4 the VIP members' coupons, type 5 the
 * normal members' coupons.
 */
class CouponTitleHolder(context: Context?) : AbsItemHolder<CouponTitleVo, CouponTitleHolder.VHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_coupon_title

    override fun createViewHolder(view: View): VHolder = VHolder(view)

    override fun onBindViewHolder(holder: VHolder, item: CouponTitleVo) {
        holder.tvTitle.text = mContext.getString(if (item.type == 4) R.string.vipvip else R.string.putonghuiyuan)
    }

    class VHolder(view: View) : AbsHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }
}
