/*
 * Wraps one RecommendGameVo in its own class, held in the mutable field g.
 */
package com.sy277.app.core.data.model

class SubRecommendCustomGame(
    var g: RecommendGameVo
)
