/*
 * Binds one custom game row inside a recommendation page. It shows a rank image chosen by the
 * row's position, loads the icon through GlideHelper, and sets the name and summary. The download
 * button opens the game's android_url through BrowserUtils, and the whole row forwards its clicks
 * to that button. Items must arrive wrapped as SubRecommendCustomGame, and the holder must be this
 * VHolder.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.SubRecommendCustomGame
import com.sy277.app.databinding.RecommendGameSubCustomBinding
import com.sy277.app.glide.GlideHelper
import com.sy277.app.model.BrowserUtils

class RecommendSubCustomGameItemHolder(context: Context?) :
    BaseItemHolder(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {
        bindItem(holder as VHolder, item as SubRecommendCustomGame)
    }

    fun createHolder(itemView: View?): VHolder {
        return VHolder(itemView)
    }

    protected fun bindItem(holder: VHolder, item: SubRecommendCustomGame) {
        val g = item.g
        val binding = holder.getBinding()
        if (binding == null) return;
        // layoutPosition counts within the page's own list, so on every page the first two rows
        // get distinct images and all later rows share the third.
        when (holder.layoutPosition) {
            0 -> binding.descriptionImage.setImageResource(R.mipmap.recommend_item1)
            1 -> binding.descriptionImage.setImageResource(R.mipmap.recommend_item2)
            else -> binding.descriptionImage.setImageResource(R.mipmap.recommend_item3)
        }
        GlideHelper.loadImage(g.pic_url, binding.icon)
        // A null name or summary shows empty text instead of the word "null".
        binding.tvName.text = g.gamename ?: ""
        binding.tvDes.text = g.game_summary ?: ""
        binding.btnDownload.setOnClickListener {
            BrowserUtils.openUrl(
                g.android_url,
                mContext
            )
        }
        // performClick runs the download listener set just above, so tapping the row and tapping
        // the button have the same effect.
        binding.vAction.setOnClickListener { binding.btnDownload.performClick() }
    }

    override fun createViewHolder(itemView: View?): AbsHolder {
        return createHolder(itemView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_game_sub_custom
    }

    /**
     * The binding is null only when itemView is null, in which case bindItem skips the row.
     */
    inner class VHolder(itemView: View?) : AbsHolder(itemView) {
        private var binding: RecommendGameSubCustomBinding? = null
        fun getBinding(): RecommendGameSubCustomBinding? {
            return binding
        }

        init {
            itemView?.let {
                binding = RecommendGameSubCustomBinding.bind(it)
            }
        }
    }
}
