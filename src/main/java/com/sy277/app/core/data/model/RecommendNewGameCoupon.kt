/*
 * Wraps a fixed, non-null list of RecommendNewGameVo passed at construction.
 */
package com.sy277.app.core.data.model

class RecommendNewGameCoupon(val list: List<RecommendNewGameVo>)
