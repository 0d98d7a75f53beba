/*
 * Shows a list of pop-up entries in a RecyclerView, one full-size picture per entry. Each bound
 * page loads its entry's picture with Glide. A tap builds an AppJumpAction for the entry's
 * page_type and param, then calls onJump. The list is read by position only, so its size sets the
 * number of pages.
 */
package com.sy277.v21.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.pop.PopItemVo

/**
 * The pages of the launch pop-up: one picture per entry. A tap follows the entry's jump and then
 * calls onJump (which closes the pop-up).
 */
class DialogAdapter(
    private val activity: Activity,
    private val list: List<PopItemVo>,
    private val onJump: () -> Boolean
) : RecyclerView.Adapter<DialogAdapter.VH>() {

    class VH(val iv: ImageView) : RecyclerView.ViewHolder(iv)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val iv = ImageView(parent.context)
        iv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * FIT_CENTER keeps the whole picture visible at its own aspect ratio; it leaves empty
         * bands rather than cropping.
         */
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        return VH(iv)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val vo = list[position]
        // DiskCacheStrategy.DATA keeps the downloaded source on disk, so a page that is bound
        // again reloads from that file.
        Glide.with(holder.iv).load(vo.pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.iv)
        holder.iv.setOnClickListener {
            AppJumpAction(activity).jumpAction(AppBaseJumpInfoBean(vo.page_type, vo.param))
            // The jump is requested first; whatever Boolean onJump returns is not used here.
            onJump()
        }
    }
}
