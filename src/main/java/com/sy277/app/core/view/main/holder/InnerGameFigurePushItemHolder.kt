package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo
import com.sy277.app.glide.GlideHelper

/**
 * A picture push inside a hot-games block (HotGameItemHolder, tp_type 1): the picture across the
 * row; a tap opens the game it names.
 */
class InnerGameFigurePushItemHolder(context: Context?) : BaseItemHolder(context) {

    override fun createViewHolder(view: View?): AbsHolder = VHolder(view)

    override fun getLayoutResId(): Int = R.layout.item_game_figure_push_inner

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vHolder = holder as VHolder
        val vo = data as GameFigurePushVo
        vHolder.pic?.let { GlideHelper.load(vo.pic, it) }
        vHolder.itemView.setOnClickListener { _mFragment?.goGameDetail(vo.gameid, vo.game_type) }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        // The layout is an empty frame; the picture is added here, 150dp high.
        val pic: ImageView? = (itemView as? FrameLayout)?.let { root ->
            val density = root.resources.displayMetrics.density
            ImageView(root.context).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (150 * density).toInt()))
            }
        }
    }
}
