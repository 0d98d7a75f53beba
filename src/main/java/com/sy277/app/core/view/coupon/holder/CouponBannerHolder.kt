/*
 * Binds one banner item of the coupon list by building one ImageView per banner inside llBanner at
 * bind time. Holders are reused, so the container is emptied first. Each image loads through Glide
 * and forwards taps to AppJumpAction with that banner's jump info.
 */
package com.sy277.app.core.view.coupon.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.coupon.CouponListVo

/**
 * The banner row between the coupon groups: one picture per banner, each opening its jump when
 * tapped (a banner without a page_type opens nothing).
 */
class CouponBannerHolder(context: Context?) :
    AbsItemHolder<CouponListVo.CouponCenterBanner, CouponBannerHolder.VHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_coupon_banner

    override fun createViewHolder(view: View): VHolder = VHolder(view)

    override fun onBindViewHolder(holder: VHolder, item: CouponListVo.CouponCenterBanner) {
        // Without this, a recycled row would keep the previous item's images and add the new ones
        // below them.
        holder.llBanner.removeAllViews()
        for (banner in item.list ?: emptyList()) {
            val iv = ImageView(mContext)
            iv.adjustViewBounds = true
            iv.scaleType = ImageView.ScaleType.FIT_XY
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An 8pt gap sits above every picture, the first one included.
            lp.topMargin = pt2px(8f)
            holder.llBanner.addView(iv, lp)
            Glide.with(iv).load(banner.pic).into(iv)
            iv.setOnClickListener {
                val jump = banner.jumpInfo ?: return@setOnClickListener
                // AppJumpAction needs an Activity, so a holder made with a non-Activity context
                // ignores taps.
                val activity = mContext as? Activity ?: return@setOnClickListener
                AppJumpAction(activity).jumpAction(jump)
            }
        }
    }

    class VHolder(view: View) : AbsHolder(view) {
        val llBanner: LinearLayout = view.findViewById(R.id.llBanner)
    }
}
