/*
 * Builds each guide row in code rather than from a layout. onBindViewHolder appends one vertical
 * LinearLayout per NewslistBean to the ll_guides container held by ViewHolder. createView fills
 * that row with a one-line title, an optional one-line subtitle and a tap handler.
 */
package com.sy277.app1.view.detail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.model.game.DetailActivityVo

/**
 * The game's guides at the top of the comment tab (DetailActivityVo.from2): one row per guide,
 * title and subtitle; a tap opens the guide's url in the in-app browser.
 */
class DetailActivity2Holder(c: Context) : AbsItemHolder<DetailActivityVo, DetailActivity2Holder.ViewHolder>(c) {

    override fun getLayoutResId(): Int = R.layout.detail_holder_activity2

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, item: DetailActivityVo) {
        // Rows are only ever appended here and never removed, so the child-count guard below keeps
        // a rebind from doubling them.
        val ll = holder.ll
        // The title is the layout's only fixed child; the rows were added by an earlier bind.
        if (ll.childCount > 1) return
        // An empty list adds no rows and leaves the title alone.
        item.list.forEach { ll.addView(createView(it)) }
    }

    private fun createView(vo: GameInfoVo.NewslistBean): View {
        return LinearLayout(mContext).apply {
            // Every row is 50pt high through pt2px, with or without a subtitle, and its texts are
            // centred vertically.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pt2px(50f))
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(AppCompatTextView(mContext).apply {
                // A null title shows as an empty line, so the row keeps its layout.
                text = vo.title ?: ""
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.parseColor("#333333"))
                textSize = 13f
            })
            // The subtitle view is added only for a non-empty title2; rows without one show the
            // title alone.
            if (!vo.title2.isNullOrEmpty()) {
                addView(AppCompatTextView(mContext).apply {
                    text = vo.title2
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(Color.parseColor("#999999"))
                    textSize = 11f
                })
            }
            setOnClickListener {
                // The browser opens only while the holder has a fragment with an activity and the
                // guide has a url; otherwise the tap does nothing.
                val activity = _mFragment?.activity
                if (activity != null && !vo.url.isNullOrEmpty()) {
                    BrowserActivity.newInstance(activity, vo.url)
                }
            }
        }
    }

    class ViewHolder(view: View) : AbsHolder(view) {
        val ll: LinearLayout = view.findViewById(R.id.ll_guides)
    }
}
