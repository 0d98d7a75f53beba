package com.sy277.app.widget.vpi

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PagerIndicator : FrameLayout {
    var count = 0

    var index = 0

    private var width = 0
    private var height = 0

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

    /**
     * The size is updated only on layout passes that report a change. Otherwise the last measured
     * width and height are kept.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            width = right - left
            height = bottom - top
        }
    }

    private fun init() {}
}
