/*
 * Draws a centered horizontal row of round dots, one per page, with the dot at index in solid
 * white and the rest half-transparent white. setData rebuilds the dots and resets index to 0.
 * bindViewPager2 moves index with the pager's selected page and repaints. mark only recolors dots
 * that already exist, so setData must run before page changes show anything.
 */
package com.sy277.app.widget.vpi

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class PagerIndicator : FrameLayout {
    var count = 0

    var index = 0

    private var width = 0
    private var height = 0

    /**
     * Gap between dots in pixels; zero or less falls back to the dot size. It is read only in
     * setData, so set it before calling setData.
     */
    var space = 0


    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            width = right - left
            height = bottom - top
        }
    }

    private fun init() {}

    /**
     * Created during construction and added as this frame's child, full width and centered.
     */
    private val dots = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows one dot per page, count pages in all; the first is marked. */
    fun setData(count: Int) {
        this.count = count
        index = 0
        dots.removeAllViews()
        // Dot diameter is 6 dp in pixels; for example, density 3.0 gives 18 px, and with space 0
        // the gap is also 18 px, 9 on each side.
        val size = (6 * resources.displayMetrics.density).toInt()
        val gap = if (space > 0) space else size
        for (i in 0 until count) {
            val dot = View(context)
            dots.addView(dot, LinearLayout.LayoutParams(size, size).apply {
                // Half the gap on each side puts a full gap between neighbours; an odd gap loses
                // one pixel to integer division.
                leftMargin = gap / 2
                rightMargin = gap / 2
            })
        }
        mark()
    }

    /** Marks the dot of the page the pager shows, as the pages change. */
    fun bindViewPager2(pager: ViewPager2) {
        // Each call registers another callback; nothing here unregisters it.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is stored as given; if it is not below the dot count, no dot matches
                // and every dot stays dim.
                index = position
                mark()
            }
        })
    }

    private fun mark() {
        for (i in 0 until dots.childCount) {
            // Each dot gets a new GradientDrawable on every call, so no two dots share one
            // drawable's color.
            dots.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == index) Color.WHITE else Color.argb(0x80, 0xFF, 0xFF, 0xFF))
            }
        }
    }
}
