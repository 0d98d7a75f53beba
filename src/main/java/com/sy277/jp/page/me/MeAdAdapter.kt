/*
 * Supplies a banner carousel with one image page per ExtendsBannerVo. onCreateHolder builds a
 * full-size image view in code, with no layout file, and onBindView loads that item's pic into it
 * through GlideUtils.loadRoundImage.
 */
package com.sy277.jp.page.me

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.me.ExtendsBannerVo
import com.youth.banner.adapter.BannerAdapter

class MeAdAdapter(private val list: List<ExtendsBannerVo>) :
    BannerAdapter<ExtendsBannerVo, MeAdAdapter.VH>(list) {

    class VH(val v: AppCompatImageView) : RecyclerView.ViewHolder(v)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        val view = AppCompatImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * Shows the whole picture inside the page, keeping its aspect ratio and centring it.
         */
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.adjustViewBounds = true
        return VH(view)
    }

    override fun onBindView(holder: VH, data: ExtendsBannerVo, position: Int, size: Int) {
        // Reads the item from the constructor list by position, so position must be a valid index
        // into that same list.
        val vo = list[position]
        GlideUtils.loadRoundImage(holder.v.context, vo.pic, holder.v)
    }

}
