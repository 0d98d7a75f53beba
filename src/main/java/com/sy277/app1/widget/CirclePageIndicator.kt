/*
 * Draws the dots itself instead of using child views. setViewPager stores the pager and attaches
 * one page listener. count reads the number of pages from the pager's adapter on every measure and
 * draw. The listener records the selected page and triggers a redraw. The dots have a 3dp radius
 * and 6dp gaps, scaled by density.
 */
package com.sy277.app1.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled
 * ([setViewPager]).
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var current = 0

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    /** Follows [viewPager], starting at page [initialPosition]. */
    fun setViewPager(viewPager: ViewPager, initialPosition: Int) {
        // Detaching from the previous pager first keeps a re-attached indicator from following two
        // pagers at once.
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager
        viewPager.addOnPageChangeListener(listener)
        current = initialPosition
        // Without an adapter the pager is left as it is, and only the dots start at
        // initialPosition.
        if (viewPager.adapter != null && viewPager.currentItem != initialPosition) {
            viewPager.currentItem = initialPosition
        }
        // requestLayout is needed because the width depends on the new pager's page count.
        requestLayout()
        invalidate()
    }

    private fun count(): Int = pager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val n = count()
        // The width is n diameters plus n-1 gaps, plus padding. For 4 pages at density 2 that is
        // 4·12 + 3·12 = 84px; no pages gives a width of 0.
        val w = if (n > 0) (n * radius * 2 + (n - 1) * gap).toInt() + paddingLeft + paddingRight else 0
        val h = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val n = count()
        if (n <= 0) return
        val total = n * radius * 2 + (n - 1) * gap
        // Centres the row of dots in the view; the first dot's centre lies one radius after the
        // left edge of the centred block.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until n) {
            paint.color = if (i == current) Color.WHITE else Color.parseColor("#80FFFFFF")
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
