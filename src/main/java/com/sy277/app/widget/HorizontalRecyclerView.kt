/*
 * A RecyclerView that keeps gestures away from the views around it. On down and move events it
 * asks its direct parent not to intercept touches. On every dispatched event it also asks its
 * nearest ViewPager ancestor not to intercept. It then hands the event to normal RecyclerView
 * dispatch, and lastX and lastY carry the previous raw pointer position from one move to the next.
 */
package com.sy277.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class HorizontalRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Raw screen coordinates of the previous MOVE event; they are updated only in the ACTION_MOVE
     * branch.
     */
    var lastX = 0
    var lastY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw coordinates are screen-based, so they stay comparable even while the list itself
        // scrolls.
        val currentX = ev.rawX.toInt()
        val currentY = ev.rawY.toInt()
        when (ev.getAction()) {
            MotionEvent.ACTION_MOVE -> {
                // Compares horizontal travel with vertical travel since the last move; for
                // example, dx 12 and dy 5 takes the first branch.
                if (Math.abs(currentX - lastX) + 0 >= Math.abs(currentY - lastY) + 0) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                lastX = currentX
                lastY = currentY
            }
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
        }
        // Walk up to the enclosing ViewPager and keep it from intercepting
        var viewParent: ViewParent = this
        // Starts at this view's parent and stops at the first ViewPager found, so a ViewPager must
        // sit somewhere above this view.
        do {
            viewParent = viewParent.parent
        } while (viewParent !is ViewPager)
        viewParent.requestDisallowInterceptTouchEvent(true)
        // Normal dispatch still runs after the requests, so the list handles the event itself.
        return super.dispatchTouchEvent(ev)
    }
}
