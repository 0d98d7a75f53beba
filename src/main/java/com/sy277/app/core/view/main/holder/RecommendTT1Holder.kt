/*
 * Binds a CP1 card: a picture loaded with Glide as a bitmap and shown at full screen width with
 * its height scaled to keep the aspect ratio, a description from title, and a title2 badge
 * outlined and coloured by title2_color. The Glide target is kept on the VHolder so each rebind
 * first clears the previous request, which stops an earlier item's bitmap from landing in a
 * recycled row. BitmapTarget sets the image's layout height itself when the bitmap arrives,
 * because the size is only known then.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseCardItemHolder
import com.sy277.app.core.util.ui.DimenUtils
import com.sy277.app.core.util.ui.ScreenUtils
import com.sy277.app.core.data.model.CP1
import com.sy277.app.databinding.RecommendItemTt1Binding

class RecommendTT1Holder(context: Context?) : BaseCardItemHolder(context) {

    override fun createViewHolder(view: View): AbsHolder {
        return createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        bindHolder(holder as VHolder, item as CP1)
    }

    fun createHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt1
    }

    protected fun bindHolder(
        holder: VHolder,
        item: CP1
    ) {
        val binding = holder.binding
        binding?.run {
            // Clearing the old target cancels its pending load and calls onLoadCleared, which
            // resets the image to the placeholder.
            holder.target?.let { Glide.with(mContext).clear(it) }
            holder.target = Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .asBitmap()
                .load(item.data.pic)
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(BitmapTarget(this, this@RecommendTT1Holder, item))
            tvDes.text = item.data.title
            tvTitle.text = item.data.title2 ?: ""
            //圆角边框
            val bg = GradientDrawable()
            var strokeColor = item.data.title2_color
            // A null or empty title2_color falls back to a fixed default colour, used for both
            // border and text.
            if (strokeColor == null || strokeColor.isEmpty()) {
                strokeColor = "#ffa200"
            }
            bg.shape = GradientDrawable.RECTANGLE
            bg.setColor(Color.WHITE) //背景颜色
            bg.cornerRadius = DimenUtils.dp2px(mContext, 2f).toFloat() //圆角
            // The stroke is 2 raw pixels, while the corner radius is converted from 2 dp.
            bg.setStroke(2, Color.parseColor(strokeColor)) //边框粗细及颜色
            tvTitle.background = bg
            tvTitle.setTextColor(Color.parseColor(strokeColor))
        }
    }

    private class BitmapTarget(
           private val binding: RecommendItemTt1Binding,
           private val holder: RecommendTT1Holder,
           private val item: CP1
    ) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val picW = resource.width
            val picH = resource.height
            val imgLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                picH * ScreenUtils.getScreenWidth(holder.mContext) / picW //按屏幕宽度等比缩放高度
            )
            binding.iv.layoutParams = imgLp
            binding.iv.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.iv.setImageDrawable(placeholder)
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val binding: RecommendItemTt1Binding? = itemView?.let { RecommendItemTt1Binding.bind(it) }
        /**
         * Set by bindHolder and cleared at the start of the next bind of the same holder.
         */
        internal var target: SimpleTarget<Bitmap>? = null
    }
}
