package com.sy277.app.core.data.model.nodata

/** The empty-list row; resId is the picture shown (0 for the holder's default). */
class EmptyDataVo @JvmOverloads constructor(val resId: Int = 0) {

    /** 1 (default): the picture with room above and below it; 2: the picture at the top, [topPadding] below the row's edge. */
    var layoutType = 1
        private set

    /** Space in pixels above the picture for layout 2. */
    var topPadding = 0
        private set

    fun setLayout(layout: Int): EmptyDataVo {
        layoutType = layout
        return this
    }

    fun setPaddingTop(padding: Int): EmptyDataVo {
        topPadding = padding
        return this
    }
}
