/*
 * Binds a plaque row whose only content is a picture: Glide loads data.data.pic as a bitmap, and
 * the image view is resized to the full screen width at the bitmap's aspect ratio. The VHolder's
 * target field carries the last started load across binds, so bindData cancels that load before
 * starting the next one.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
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
import com.sy277.app.core.util.ui.ScreenUtils
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app.databinding.RecommendItemTtBinding

class RecommendTTHolder(context: Context?) : BaseCardItemHolder(context) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt
    }

    override fun createViewHolder(itemView: View?): AbsHolder {
        return newViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Any?
    ) {
        // Precondition: holder must be a VHolder and data a plaque row (BaseCP), otherwise the cast throws
        // ClassCastException.
        bindData(holder as VHolder, data as BaseCP)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val binding = itemView?.let { RecommendItemTtBinding.bind(it) }
        /**
         * Glide target of the last load for this row; it is null before the first bind, when the
         * clear in bindData has nothing to cancel.
         */
        var target: SimpleTarget<Bitmap?>? = null
    }

    protected open fun bindData(
        holder: VHolder,
        data: BaseCP
    ) {
        holder.binding?.apply {
            // Clearing before the new request keeps an older, slower load from replacing the
            // picture of the item now bound.
            Glide.with(mContext).clear(holder.target)
            holder.target = Glide.with(mContext).applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).asBitmap()
                .load(data.data.pic)
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder_v_3)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        //原图宽
                        val width = resource.width
                        //原图高
                        val height = resource.height
                        // LinearLayout params require iv's parent to be a LinearLayout. The height
                        // is height * screenWidth / width, so a 600x400 bitmap on a 1080-pixel
                        // screen gives 720 pixels.
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height * ScreenUtils.getScreenWidth(
                                mContext
                            ) / width
                        )
                        iv.setLayoutParams(params)
                        iv.setImageBitmap(resource)
                    }

                    // Reached when the load is cleared, including by the clear at the next bind;
                    // showing the placeholder stops iv from drawing a bitmap that Glide may reuse.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        iv.setImageDrawable(placeholder)
                    }
                })
        }
    }

    fun newViewHolder(itemView: View?): VHolder {
        return VHolder(itemView)
    }
}
