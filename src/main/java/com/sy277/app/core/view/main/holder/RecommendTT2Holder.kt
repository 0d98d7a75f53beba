/*
 * Binds a recommendation card: Glide loads data.data.pic as a bitmap, the image view is resized to
 * the screen width at the bitmap's aspect ratio, and the title, labels and a resource icon are
 * filled in. Each VHolder remembers its last Glide target, so the next bind can cancel that load
 * before starting a new one.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.sy277.app.core.data.model.CP2
import com.sy277.app.databinding.RecommendItemTt2Binding

class RecommendTT2Holder(context: Context?) : BaseCardItemHolder(context) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt2
    }

    override fun createViewHolder(itemView: View?): AbsHolder {
        return newViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Any?
    ) {
        // Throws ClassCastException unless holder came from createViewHolder and data is a CP2.
        bindData(holder as VHolder, data as CP2)
    }

    class VHolder(itemView: View?) :
        AbsHolder(itemView) {
        val binding = itemView?.let {RecommendItemTt2Binding.bind(it)}

        var target: SimpleTarget<Bitmap?>? = null
    }

    protected open fun bindData(
        holder: VHolder,
        data: CP2
    ) {
        holder.binding?.apply {
            // Cancels this row's previous load first; otherwise a slow request for the old item
            // could finish later and paint the wrong picture into this recycled view.
            holder.target?.let { Glide.with(mContext).clear(it) }
            holder.target = Glide.with(mContext).applyDefaultRequestOptions(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)).asBitmap()
                .load(data.data.pic)
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        //原图宽
                        val width = resource.width
                        //原图高
                        val height = resource.height
                        // The height is multiplied before the integer division, so a 750x300
                        // bitmap on a 1080-pixel-wide screen gives 300 * 1080 / 750 = 432 pixels;
                        // the params type requires iv's parent to be a ConstraintLayout.
                        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT, height * ScreenUtils.getScreenWidth(mContext) / width
                        )
                        iv.layoutParams = params
                        iv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Runs when the request is cleared, such as by the clear at the next bind,
                        // so the view stops holding a bitmap that Glide may reuse.
                        iv.setImageDrawable(placeholder)
                    }
                })
            // A null title or label becomes empty text, so a recycled row does not keep the
            // previous item's strings.
            tvTitle.text = data.data.title ?:""
            tvName.text = data.data.labels ?:""
            icon.setImageResource(data.iv)
        }
    }

    fun newViewHolder(itemView: View?): VHolder {
        return VHolder(itemView)
    }
}
