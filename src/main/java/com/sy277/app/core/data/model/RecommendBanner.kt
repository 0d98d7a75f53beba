/*
 * Wraps a required mutable list of banners whose entries may be null.
 */
package com.sy277.app.core.data.model

class RecommendBanner(
    var list: MutableList<RecommendBannerVo?>
)
