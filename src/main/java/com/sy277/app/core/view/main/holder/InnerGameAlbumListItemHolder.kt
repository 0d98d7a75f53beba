/*
 * Builds a row of game albums entirely in code. VHolder fills the empty layout once, with a title
 * above a horizontally scrolling strip. onBindViewHolder clears that strip on each bind and adds
 * one tile per album: a picture over a single-line name. A tap on a tile starts that album's game
 * list through the holder's fragment.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo
import com.sy277.app.core.view.main.GameCollectionListFragment
import com.sy277.app.glide.GlideHelper

/**
 * A row of game albums inside a hot-games block (HotGameItemHolder, tp_type 3): the row's title
 * over a sideways-scrolling strip of albums (picture and title); a tap opens that album's games.
 */
class InnerGameAlbumListItemHolder(context: Context?) : BaseItemHolder(context) {

    override fun createViewHolder(view: View?): AbsHolder = VHolder(view)

    override fun getLayoutResId(): Int = R.layout.item_game_album_list_inner

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vHolder = holder as VHolder
        val vo = data as GameAlbumListVo
        vHolder.title?.text = vo.title ?: ""
        // When VHolder could build no strip, no album tiles are made.
        val strip = vHolder.strip ?: return
        // Sizes below are given in dp and turned into pixels. At density 3, the 160 by 90 dp
        // picture is 480 by 270 px and the 8 dp gap is 24 px.
        val density = strip.resources.displayMetrics.density
        // The strip is rebuilt on each bind, so a recycled row shows only this row's albums.
        strip.removeAllViews()
        // A null list leaves the strip empty; otherwise tiles are added in list order.
        vo.list?.forEach { album ->
            val tile = LinearLayout(strip.context)
            tile.orientation = LinearLayout.VERTICAL
            val pic = ImageView(strip.context)
            pic.scaleType = ImageView.ScaleType.CENTER_CROP
            tile.addView(pic, LinearLayout.LayoutParams((160 * density).toInt(), (90 * density).toInt()))
            GlideHelper.load(album.pic, pic)
            val name = TextView(strip.context)
            name.textSize = 12f
            name.setTextColor(Color.parseColor("#333333"))
            name.isSingleLine = true
            name.text = album.title ?: ""
            tile.addView(name, LinearLayout.LayoutParams((160 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            // The listener keeps this album's id. With no fragment attached, the tap does nothing.
            tile.setOnClickListener {
                _mFragment?.startFragment(GameCollectionListFragment.newInstance(album.id))
            }
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.rightMargin = (8 * density).toInt()
            strip.addView(tile, lp)
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        // The layout is an empty vertical row; the title and the album strip are added here.
        private val root = itemView as? LinearLayout
        /**
         * Added first, so it sits above the strip in the vertical root.
         */
        val title: TextView? = root?.let { r ->
            TextView(r.context).also {
                it.textSize = 15f
                it.setTextColor(Color.parseColor("#333333"))
                r.addView(it)
            }
        }
        /**
         * HorizontalScrollView holds a single child, so the tiles go into this inner horizontal
         * row, which is what strip refers to. If the root is not a LinearLayout, both title and
         * strip are null.
         */
        val strip: LinearLayout? = root?.let { r ->
            val scroll = HorizontalScrollView(r.context)
            scroll.isHorizontalScrollBarEnabled = false
            r.addView(scroll)
            LinearLayout(r.context).also {
                it.orientation = LinearLayout.HORIZONTAL
                scroll.addView(it)
            }
        }
    }
}
