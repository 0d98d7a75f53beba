/*
 * Provides the row type for VipTipsVo items: getLayoutResId names the layout, createViewHolder
 * wraps the inflated view in VHolder, and onBindViewHolder casts holder and data before passing
 * them to bindItem, so a holder or item of another type throws ClassCastException.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.coupon.VipTipsVo
import com.sy277.app.databinding.ItemVipCouponTipsBinding

class VipCouponTipsHolder(context: Context?) :
    BaseItemHolder(context) {
    protected fun bindItem(s: VHolder, itty: VipTipsVo) {
        s.binding
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_vip_coupon_tips
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as VipTipsVo)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * Null when the holder is built without a view; the private setter means only this
         * initializer assigns it.
         */
        var binding = itemView?.let { ItemVipCouponTipsBinding.bind(it) }
            private set
    }
}
