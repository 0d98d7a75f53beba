/*
 * Wraps one RecommendGameVo in a distinct class through the mutable field g.
 */
package com.sy277.app.core.data.model

class SubRecommendGame(
    var g: RecommendGameVo
)
