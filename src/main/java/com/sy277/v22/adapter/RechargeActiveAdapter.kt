/*
 * Binds each RechargeSlider into a list item by loading its picture and, on tap, routing by
 * page_type. The "coupon", "vip_center", "url" and "vip_day" routes act only when the hosting
 * fragment's checkLogin returns true. Every other type, null included, goes straight to the
 * fragment's appJump with page_type and param. Every route goes through mFragment, so a tap does
 * nothing while it is null.
 */
package com.sy277.v22.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.databinding.ItemRechargeActiveBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.page.plus.JPPlusActivity
import com.sy277.v22.ui.BuyCouponFragment

class RechargeActiveAdapter(
    layoutResId: Int,
    data: List<RechargeSlider>,
    var mFragment: RechargeFragment?
) : BaseQuickAdapter<RechargeSlider, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: RechargeSlider?) {
        // A null item leaves the view without an image or click listener.
        if (bean == null) return
        val binding = ItemRechargeActiveBinding.bind(helper.itemView)
        val pic = bean.pic ?: ""
        GlideLoadHelper.load(
            mContext, pic, binding.iv,2
        )
        binding.iv.setOnClickListener { view: View? ->
            val goodsIdStr = bean.goods_id
            // Only a non-empty, digits-only goods_id is parsed, and anything else becomes 0: "12"
            // gives 12, "-5" or "1a" gives 0, and digit strings too large for Int give 0 through
            // toIntOrNull.
            var goods_id =
                if (goodsIdStr != null && goodsIdStr.isNotEmpty() && TextUtils.isDigitsOnly(
                        goodsIdStr
                    )
                ) {
                    goodsIdStr.toIntOrNull() ?: 0
                } else {
                    0
                }
            val jump_idStr = bean.jump_target
            // jump_target gets the same parsing as goods_id, but the "url" branch below reuses the
            // raw string as an address.
            val jump_id =
                if (jump_idStr != null && jump_idStr.isNotEmpty() && TextUtils.isDigitsOnly(
                        jump_idStr
                    )
                ) {
                    jump_idStr.toIntOrNull() ?: 0
                } else {
                    0
                }
            when (bean.page_type) {
                "coupon" -> {
                    if (mFragment?.checkLogin() == true) {
                        // The bean reaches BuyCouponFragment through its static field, so it must
                        // be assigned before the fragment is started.
                        BuyCouponFragment.bean = bean
                        mFragment?.startFragment(BuyCouponFragment())
                    }
                }
                //plus内购
                "vip_center" -> {
                    if (mFragment?.checkLogin() == true){
                        // The Boolean from setGoodsId picks the route: the in-app purchase page
                        // when true, JPPlusActivity otherwise.
                        val isSetVipGoodsIdRes = PlusDialogHelper.setGoodsId(jump_id, goods_id)
                        if (isSetVipGoodsIdRes) {
                            mFragment?.startFragment(PlusPurchaseFragment())
                        }else{
                            JPPlusActivity.jump(mContext)
                        }
                    }
                }

                "url","vip_day" -> {
                    if (mFragment?.checkLogin() == true) {
                        // jump_target is passed unparsed as the page address, and only a null
                        // value falls back to the fixed member-day page.
                        BrowserActivity.newInstance(
                            mFragment?.activity,
                            bean.jump_target ?: "https://mobile.app.example/#/member_day_active"
                        )
                    }
                }

                else -> {
                    mFragment?.appJump(
                        AppJumpInfoBean(
                            bean.page_type, bean.param
                        )
                    )
                }
            }
        }
    }


}
