package com.sy277.app.core.data.model.nodata

/** The empty-list row; resId is the picture shown (0 for the holder's default). */
class EmptyDataVo @JvmOverloads constructor(val resId: Int = 0)
