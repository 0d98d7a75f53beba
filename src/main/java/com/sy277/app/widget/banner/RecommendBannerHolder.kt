/*
 * Builds a banner row in code and refills it for each RecommendBanner it is bound to.
 * onCreateViewHolder sizes a Banner from the screen width and wraps it in VH through
 * createViewHolder. onBindViewHolder then gives that banner a new adapter over the non-null
 * slides, a new indicator and a new click listener on every bind, then starts it. Taps and
 * lifecycle binding both go through _mFragment, so while it is null a tap opens nothing.
 */
package com.sy277.app.widget.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.RecommendBanner
import com.sy277.app.core.data.model.RecommendBannerVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.util.ui.ScreenUtils
import com.sy277.app.glide.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * The banner row of the old home page: the slides of a [RecommendBanner] (null entries skipped)
 * in an auto-scrolling, full-width banner 2/5 as high as it is wide. A tap opens the slide's
 * page_type with its param.
 */
class RecommendBannerHolder(context: Context?) :
    AbsItemHolder<RecommendBanner, RecommendBannerHolder.VH>(context) {

    /**
     * Keeps the banner with its full generic type, so onBindViewHolder can use it without a cast.
     */
    class VH(val banner: Banner<RecommendBannerVo, BannerImageAdapter<RecommendBannerVo>>) :
        RecyclerView.ViewHolder(banner)

    /** The row is built in code (onCreateViewHolder), not inflated. */
    override fun getLayoutResId(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        // The constructor accepts a null context, so the holder falls back to the list's own
        // context.
        if (mContext == null) mContext = parent.context
        val banner = Banner<RecommendBannerVo, BannerImageAdapter<RecommendBannerVo>>(parent.context)
        // The height comes from the screen width, not the parent's width, so the 2/5 ratio holds
        // only when the list spans the screen. Example: a 1080 px wide screen gives 1080 * 2 / 5 =
        // 432 px; integer division drops any remainder.
        banner.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenWidth(parent.context) * 2 / 5
        )
        initView(banner)
        return createViewHolder(banner)
    }

    /**
     * At run time only the Banner class is checked, not its type arguments, so the view must be
     * one that onCreateViewHolder built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): VH =
        VH(view as Banner<RecommendBannerVo, BannerImageAdapter<RecommendBannerVo>>)

    override fun onBindViewHolder(holder: VH, item: RecommendBanner) {
        // filterNotNull returns a new list without null entries, so the adapter and the loop check
        // see only real slides. An all-null list gives an empty banner.
        val slides = item.list.filterNotNull()
        val banner = holder.banner
        banner.setAdapter(object : BannerImageAdapter<RecommendBannerVo>(slides) {
            override fun onBindView(h: BannerImageHolder, data: RecommendBannerVo, position: Int, size: Int) {
                // An empty pic_url counts as missing. With pic_url "" and pic "a.png", "a.png" is
                // loaded; with both null, "" is passed to the loader.
                val pic = if (!data.pic_url.isNullOrEmpty()) data.pic_url else data.pic
                GlideUtils.loadRoundImage(h.imageView.context, pic ?: "", h.imageView, R.mipmap.img_placeholder_h, 10)
            }
        })
        banner.setIndicator(CircleIndicator(banner.context))
        banner.setOnBannerListener { data, _ ->
            val pageType = data?.page_type
            // A slide with a null or empty page_type ignores the tap; param is passed on as it is,
            // even if it is null.
            if (!pageType.isNullOrEmpty()) {
                _mFragment?.appJumpAction(AppBaseJumpInfoBean(pageType, data.param))
            }
        }
        _mFragment?.let { banner.addBannerLifecycleObserver(it) }
        // With one slide, or none, the banner does not loop; it loops from two slides up.
        banner.isAutoLoop(slides.size > 1)
        banner.start()
    }
}
