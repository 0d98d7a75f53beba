/*
 * Provides the request transform that both item content classes give to GlideImage, as a function
 * object so one instance can be remembered per layout.
 */
package com.sy277.v26.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.glide.GlideRoundTransform

/**
 * H5 条目图标的 Glide 配置（圆角 + DATA 缓存）。
 */
internal class H5ItemGlideRequestTransform(
    private val layout: JPH5Layout,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Adds a GlideRoundTransform built from the layout's context, then DATA disk caching, which
     * caches the fetched source data rather than the transformed result.
     */
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return it
            .transform(GlideRoundTransform(layout.context, 10))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
    }
}
