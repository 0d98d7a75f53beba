/*
 * Renders a game's activity list as a card that shows at most three rows and can expand to show
 * the rest. onBindViewHolder builds the first three rows with createView and, when there are more
 * than three, wires an expand/collapse toggle. The toggle's state lives in the action view's tag,
 * and the rows are added to and removed from the same container. Each row opens its url in
 * BrowserActivity when clicked.
 */
package com.sy277.app1.view.detail

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.databinding.DetailHolderActivityBinding
import com.sy277.app1.model.game.DetailActivityVo

class DetailActivityHolder(c: Context) : AbsItemHolder<DetailActivityVo, DetailActivityHolder.ViewHolder>(c) {
    override fun onBindViewHolder(holder: ViewHolder, item: DetailActivityVo) {
        holder.vb?.let {
            // More than two children means the rows were already added by an earlier bind, so
            // rebinding the same holder doesn't duplicate them.
            if (it.ll.childCount > 2) return
            // Rows go in at index + 1, so child 0 of the container stays first and the rows fill
            // positions 1 to 3.
            item.list.forEachIndexed { index, vo ->
                if (index < 3) it.ll.addView(createView(vo), index + 1)
            }
            if (item.list.size > 3) {
                it.tv.setText(R.string.detail_more_activity)
                it.llAction.visibility = View.VISIBLE
                // The tag has three states: null before the first click, true while expanded and
                // false while collapsed; both null and false fall through to the expand code
                // below.
                it.llAction.setOnClickListener { _ ->
                    if (it.llAction.tag == null) {
                        it.llAction.tag = true
                    } else {
                        if (it.llAction.tag as Boolean) {
                            it.llAction.tag = false
                            it.tv.setText(R.string.detail_more_activity)
                            ObjectAnimator.ofFloat(it.ivArrow, "rotation", -180f, 0f).start()
                            // Collapsing keeps five children: index 0, the three first rows and
                            // the last child. For example, with count 9 it removes 4 views at 7,
                            // 6, 5 and 4, going from high to low so the lower indices don't shift.
                            val count = it.ll.childCount
                            (0 until count - 5).forEach { i ->
                                it.ll.removeViewAt(count - 2 - i)
                            }
                            return@setOnClickListener
                        } else {
                            it.llAction.tag = true
                        }
                    }
                    it.tv.setText(R.string.detail_collapse_activity)
                    ObjectAnimator.ofFloat(it.ivArrow, "rotation", 0f, 180f).start()
                    // Rows from index 3 on go in at index + 1, right after the first three, so
                    // they stay in list order and ahead of the container's trailing child.
                    item.list.forEachIndexed { index, vo ->
                        if (index >= 3) it.ll.addView(createView(vo), index + 1)
                    }
                }
            } else {
                it.llAction.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one row with an icon, a weighted column holding the title and subtitle, and a
     * fixed-size gradient button. A null title2 shows as empty text.
     */
    private fun createView(vo: GameInfoVo.NewslistBean): View {
        return LinearLayout(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pt2px(54f))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(AppCompatImageView(mContext).apply {
                setImageResource(R.mipmap.detail_activity)
                layoutParams = LinearLayout.LayoutParams(pt2px(30f), pt2px(30f))
            })
            addView(LinearLayout(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    marginStart = pt2px(6f)
                    marginEnd = pt2px(6f)
                }
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                addView(AppCompatTextView(mContext).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text = vo.title
                    setTextColor(Color.parseColor("#333333"))
                    paint.isFakeBoldText = true
                    textSize = 13f
                })
                addView(AppCompatTextView(mContext).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = pt2px(2f)
                    }
                    text = vo.title2 ?: ""
                    setTextColor(Color.parseColor("#666666"))
                    textSize = 11f
                })
            })
            addView(AppCompatTextView(mContext).apply {
                layoutParams = LinearLayout.LayoutParams(pt2px(56f), pt2px(26f))
                text = "查看"
                setTextColor(Color.WHITE)
                textSize = 13f
                gravity = Gravity.CENTER
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor("#6BCAFF"),
                        Color.parseColor("#288DFF")
                    )
                ).apply {
                    // A radius of 13 is half the button's 26 height, which gives a pill shape.
                    cornerRadius = pt2px(13f).toFloat()
                }
            })
            setOnClickListener {
                // With no fragment attached, the click does nothing.
                if (_mFragment != null) {
                    BrowserActivity.newInstance(_mFragment.activity, vo.url)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.detail_holder_activity
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        /**
         * This is null when the view is null, and then every bind skips its work.
         */
        val vb: DetailHolderActivityBinding? = view?.let { DetailHolderActivityBinding.bind(it) }
    }
}
