/*
 * Configures a Glide drawable request by applying the app's GlideRoundTransform with argument 10.
 * Disk caching keeps the original source data rather than the transformed result.
 */
package com.sy277.jp.component

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.glide.GlideRoundTransform

internal class GameItemLeftRoundImageTransform(
    private val context: Context
) : Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> {

    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return requestBuilder
            .transform(GlideRoundTransform(context, 10))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
    }
}
