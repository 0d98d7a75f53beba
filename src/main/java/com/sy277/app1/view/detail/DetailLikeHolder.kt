/*
 * Shows related games as a paged row of up to four cells and lets the action view cycle through
 * the pages. onBindViewHolder splits the list with createPages, fills the container with the first
 * page and keeps the current page index in the container's tag. Each click clears the container
 * and adds the next page, wrapping back to the first. Clicking a cell replaces the current
 * fragment with that game's detail fragment.
 */
package com.sy277.app1.view.detail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.DetailHolderLikeBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.game.DetailLikeVo
import com.sy277.app1.view.GameDetailFragment

class DetailLikeHolder(c: Context) : AbsItemHolder<DetailLikeVo, DetailLikeHolder.ViewHolder>(c) {
    override fun onBindViewHolder(holder: ViewHolder, item: DetailLikeVo) {
        holder.vb?.let { vb ->
            if (vb.ll.childCount > 0) return //handler already processed.
            // An empty list gives no pages: the action stays hidden and nothing is added, so a
            // later bind will run this again.
            val pages = createPages(item.list)
            if (pages.size > 1) {
                vb.tvAction.visibility = View.VISIBLE
                vb.tvAction.setOnClickListener {
                    val page = (vb.ll.tag as Int?) ?: 0
                    // The page index wraps around. With 10 games the pages hold 4, 4 and 2, and
                    // clicks go 0, 1, 2 and back to 0.
                    val newPage = if (page == pages.size - 1) 0 else page + 1
                    vb.ll.tag = newPage
                    vb.ll.removeAllViews()
                    pages[newPage].forEach { vo ->
                        vb.ll.addView(createView(vo))
                    }
                }
            } else {
                vb.tvAction.visibility = View.GONE
            }
            // The tag is reset to 0 before the first click reads it, so paging always starts from
            // the first page.
            vb.ll.tag = 0
            pages.firstOrNull()?.forEach {
                vb.ll.addView(createView(it))
            }
        }
    }

    /**
     * index / 4 and index % 4 == 0 stay in step, so a new page is created just before its first
     * item is added. For example, index 4 creates the second page and lands in it.
     */
    private fun createPages(list: List<GameInfoVo>): List<List<GameInfoVo>> {
        val pages = mutableListOf<MutableList<GameInfoVo>>()
        list.forEachIndexed { index, vo ->
            val page = index / 4
            if (index % 4 == 0) {
                pages.add(mutableListOf())
            }
            pages[page].add(vo)
        }
        return pages
    }

    /**
     * Builds a 64-wide cell with a rounded icon and a one-line name that is cut off at the end. A
     * null name shows a fixed placeholder.
     */
    private fun createView(vo: GameInfoVo): View {
        return LinearLayout(mContext).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(pt2px(64f), pt2px(90f)).apply {
                marginEnd = pt2px(15f)
            }
            setOnClickListener {
                _mFragment?.replaceFragment(GameDetailFragment.newInstance(vo.gameid, vo.game_type), false)
            }
            addView(AppCompatImageView(mContext).apply {
                val params = LinearLayout.LayoutParams(pt2px(64f), pt2px(64f))
                layoutParams = params
                scaleType = ImageView.ScaleType.FIT_XY
                adjustViewBounds = true
                GlideUtils.loadRoundImage(mContext, vo.gameicon, this)
            })
            addView(AppCompatTextView(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(pt2px(64f), pt2px(26f))
                text = vo.gamename_a ?: "ABC"
                maxLines = 1
                setTextColor(Color.parseColor("#333333"))
                textSize = 13f
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.detail_holder_like
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        val vb: DetailHolderLikeBinding? = view?.let { DetailHolderLikeBinding.bind(it) }
    }
}
