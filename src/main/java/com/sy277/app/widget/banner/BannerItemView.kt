package com.sy277.app.widget.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.util.ui.DimenUtils
import com.sy277.app.core.util.ui.ScreenUtils
import com.sy277.app.glide.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * A list row that shows the slides of a [BannerListVo] in an auto-scrolling banner with round
 * corners; a tap follows the slide's jump. [marginDp] is the space left on each side of the banner
 * (0: full width). The banner is 2/5 as high as it is wide.
 */
class BannerItemView(context: Context, private val marginDp: Int) :
    AbsItemHolder<BannerListVo, BannerItemView.VH>(context) {

    class VH(val banner: Banner<BannerVo, BannerImageAdapter<BannerVo>>) : RecyclerView.ViewHolder(banner)

    /** The row is built in code (onCreateViewHolder), not inflated. */
    override fun getLayoutResId(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        if (mContext == null) mContext = parent.context
        val margin = DimenUtils.dp2px(parent.context, marginDp.toFloat())
        val width = ScreenUtils.getScreenWidth(parent.context) - 2 * margin
        val banner = Banner<BannerVo, BannerImageAdapter<BannerVo>>(parent.context)
        banner.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 2 / 5).apply {
            leftMargin = margin
            rightMargin = margin
        }
        initView(banner)
        return createViewHolder(banner)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): VH = VH(view as Banner<BannerVo, BannerImageAdapter<BannerVo>>)

    override fun onBindViewHolder(holder: VH, item: BannerListVo) {
        val slides = item.list.orEmpty()
        val banner = holder.banner
        banner.setAdapter(object : BannerImageAdapter<BannerVo>(slides) {
            override fun onBindView(h: BannerImageHolder, data: BannerVo, position: Int, size: Int) {
                GlideUtils.loadRoundImage(h.imageView.context, data.pic, h.imageView, R.mipmap.img_placeholder_h, 10)
            }
        })
        banner.setIndicator(CircleIndicator(banner.context))
        banner.setOnBannerListener { data, _ ->
            data?.jumpInfo?.let { _mFragment?.appJumpAction(it) }
        }
        _mFragment?.let { banner.addBannerLifecycleObserver(it) }
        banner.isAutoLoop(slides.size > 1)
        banner.start()
    }
}
