/*
 * Pages through a fixed list of prebuilt views: instantiateItem adds a view, destroyItem removes
 * it, and each view serves as its own page key.
 */
package com.sy277.app.core.view.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class MyPagerAdapter(
    private val pages: List<View>,
    private val mWidthRatio: Float,
    private val fillLastPage: Boolean = true // 用于控制最后一页是否填充
) : PagerAdapter() {

    /**
     * Returns a fraction of the pager width. With three pages and mWidthRatio 0.8, pages 0 and 1
     * take 0.8 and page 2 takes 1, unless fillLastPage is false.
     */
    override fun getPageWidth(position: Int): Float {
        // 如果是最后一页并且设置为填充状态，则宽度为1
        if (position == pages.size - 1) {
            return if (fillLastPage) 1f else mWidthRatio
        }
        return mWidthRatio
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }
}
