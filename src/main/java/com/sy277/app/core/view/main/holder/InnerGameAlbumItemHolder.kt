/*
 * Binds a GameAlbumVo: GlideHelper loads its picture, its title is shown below, and a tap starts
 * GameCollectionListFragment.newInstance(vo.id) through _mFragment. VHolder builds the picture and
 * title views itself inside the row layout. This happens once per holder, so rebinding a recycled
 * row reuses them and adds nothing.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo
import com.sy277.app.core.view.main.GameCollectionListFragment
import com.sy277.app.glide.GlideHelper

/**
 * A game album inside a hot-games block (HotGameItemHolder, tp_type 2): its picture and title; a
 * tap opens the album's game list.
 */
class InnerGameAlbumItemHolder(context: Context?) : BaseItemHolder(context) {

    override fun createViewHolder(view: View?): AbsHolder = VHolder(view)

    override fun getLayoutResId(): Int = R.layout.item_game_album_inner

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vHolder = holder as VHolder
        val vo = data as GameAlbumVo
        // Skipped when the row is not a LinearLayout and pic is therefore null.
        vHolder.pic?.let { GlideHelper.load(vo.pic, it) }
        vHolder.title?.text = vo.title ?: ""
        vHolder.itemView.setOnClickListener {
            // When _mFragment is null, the tap does nothing.
            _mFragment?.startFragment(GameCollectionListFragment.newInstance(vo.id))
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        // The layout is an empty vertical row; the 120dp picture and the title are added here.
        private val root = itemView as? LinearLayout
        /**
         * Falls back to a density of 1 when the view has no resources, so dp are then used as
         * pixels.
         */
        private val density = itemView?.resources?.displayMetrics?.density ?: 1f
        val pic: ImageView? = root?.let { r ->
            ImageView(r.context).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                // Full width and 120dp tall (240px at density 2), with the image center-cropped to
                // fill it.
                r.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * density).toInt()))
            }
        }
        /**
         * Added after the picture, so the title sits under it; null, like pic, when the row is not
         * a LinearLayout.
         */
        val title: TextView? = root?.let { r ->
            TextView(r.context).also {
                it.textSize = 14f
                it.setTextColor(Color.parseColor("#333333"))
                // 6dp above and below the title, none at the sides.
                it.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
                r.addView(it)
            }
        }
    }
}
