/*
 * Shows a game's media: a video player and a horizontal strip of screenshots, each inflated on
 * demand from its own ViewStub. onBindViewHolder counts how many of the two sections have content.
 * When both exist, it shows a tab that switches between them by visibility. The inflated stub
 * views are cached on the ViewHolder, because a ViewStub can inflate only once and later binds
 * must reuse the view it produced. Tapping a screenshot opens PreviewActivity at that image.
 */
package com.sy277.app1.view.detail

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.DetailHolderResBinding
import com.sy277.app.databinding.VsGalleryBinding
import com.sy277.app.databinding.VsVideoBinding
import com.sy277.app.widget.imageview.ClipRoundImageView
import com.sy277.app1.model.game.DetailResVo
import com.sy277.app1.ui.activity.PreviewActivity
import com.sy277.app1.view.U2StandardPlayer
import com.sy277.v26.widget.DetailResTabLayout

class DetailResHolder(c: Context) : AbsItemHolder<DetailResVo, DetailResHolder.ViewHolder>(c) {
    override fun onBindViewHolder(holder: ViewHolder, item: DetailResVo) {
        // Counts the sections shown. A value of 2 means both video and screenshots are present,
        // and only then is the tab enabled.
        var loadSuccessCount = 0
        if (item.hasVideo()) {
            // The cached view is used first. Otherwise the stub is inflated and the result is
            // stored, so the inflate runs only on the first bind.
            val view = holder.videoView ?: holder.vb?.vsVideo?.inflate()?.also { holder.videoView = it }
            if (view != null) {
                val vsVideo = VsVideoBinding.bind(view)
                // A blank cover falls back to a frame address built from gameId.
                if (!item.video_cover.isBlank()) {
                    vsVideo.player.setUp(item.video, item.video_cover)
                } else {
                    vsVideo.player.setUp(item.video, "http://mp4.media.example/frame/" + item.gameId + ".jpeg")
                }
                holder.vb?.vsVideo?.visibility = View.VISIBLE
            }
            loadSuccessCount++
        }
        // The gallery is made visible only when there is no video, so the video is the default
        // view when both exist.
        if (!item.screenshot.isEmpty()) {
            val view = holder.galleryView ?: holder.vb?.vsGallery?.inflate()?.also { holder.galleryView = it }
            view!!.let {
                val vsGallery = VsGalleryBinding.bind(it)
                // If the strip already holds images, the bind returns here, so the tab setup below
                // runs only on the bind that first fills the strip.
                if (vsGallery.ll.childCount == 0) {
                    item.screenshot.forEachIndexed { index, s ->
                        vsGallery.ll.addView(createImageView(index, item.screenshot))
                    }
                } else return
            }
            if (loadSuccessCount == 0) {
                holder.vb?.vsGallery?.visibility = View.VISIBLE
            }
            loadSuccessCount++
        }
        if (loadSuccessCount == 2) {
            holder.vb?.tab?.visibility = View.VISIBLE
            holder.vb?.tab?.cb = (object : DetailResTabLayout.OnTabListener {
                // Tab 0 shows the video and any other index shows the gallery; the two are always
                // set to opposite visibility.
                override fun onTabClick(index: Int) {
                    if (index == 0) {
                        holder.vb!!.vsVideo.visibility = View.VISIBLE
                        holder.vb!!.vsGallery.visibility = View.GONE
                    } else {
                        holder.vb!!.vsVideo.visibility = View.GONE
                        holder.vb!!.vsGallery.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Builds a 99 by 176 rounded thumbnail for screenshot[index]. DiskCacheStrategy.DATA caches
     * the downloaded source data on disk, and centerCrop fills the fixed box.
     */
    private fun createImageView(index: Int, screenshot: List<String>): View {
        return ClipRoundImageView(
            mContext,
            radius = 6
        ).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LinearLayout.LayoutParams(pt2px(99f), pt2px(176f)).apply {
                marginEnd = pt2px(8f)
            }
            Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .asBitmap()
                .load(screenshot[index])
                .centerCrop()
                .into(this)
            setOnClickListener {
                // The list is copied into an ArrayList before launch, and the tapped index sets
                // the starting image. The launch casts mContext to Activity.
                if (screenshot.isNullOrEmpty()) return@setOnClickListener
                val list = ArrayList<String>()
                screenshot.forEach {
                    list.add(it)
                }
                PreviewActivity.launch(mContext as Activity, list, index)
            }
        }
    }

    private fun createVideoView(video: String, gameId: Int, snapshot: String): View {
        return U2StandardPlayer(mContext).apply {
            // The outline is computed from the view's current width and height, falling back to 0.
            // Together with clipToOutline, this clips the player to rounded corners at any size.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // 圆角半径
                    val radius = pt2px(6f).toFloat()
                    // 计算出圆角矩形的位置
                    val left = 0
                    val top = 0
                    val right = view?.width ?: 0
                    val bottom = view?.height ?: 0
                    // 设置Outline为圆角矩形
                    outline?.setRoundRect(left, top, right, bottom, radius)
                }
            }
            clipToOutline = true
            layoutParams = LinearLayout.LayoutParams(pt2px(312f), pt2px(176f)).apply {
                marginStart = pt2px(15f)
                marginEnd = pt2px(8f)
            }
            if (!snapshot.isBlank()) {
                setUp(video, snapshot)
            } else {
                // Uses the same gameId-based fallback cover as the bind path when no snapshot is
                // given.
                setUp(video, "http://mp4.media.example/frame/" + gameId + ".jpeg")
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun getLayoutResId(): Int {
        return R.layout.detail_holder_res
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        val vb: DetailHolderResBinding? = view?.let { DetailHolderResBinding.bind(it) }
        /**
         * Keeps the views returned by the stubs' first inflate. These are null until the section
         * is first shown.
         */
        var videoView: View? = null
        var galleryView: View? = null
    }
}
