package com.sy277.v26.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 配置请求参数的 transform
 */
val DataCacheTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = {
    it.diskCacheStrategy(DiskCacheStrategy.DATA)
}
