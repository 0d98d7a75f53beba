/*
 * Function object that sets a Glide request's disk cache strategy to DATA, caching the undecoded
 * source data, and returns the resulting builder for further chaining.
 */
package com.sy277.v26.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

object DiskCacheDataTransformAlt : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return it.diskCacheStrategy(DiskCacheStrategy.DATA)
    }
}
