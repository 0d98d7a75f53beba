package com.sy277.v26.widget

import androidx.compose.animation.core.CubicBezierEasing

/**
 * 预设缓动曲线
 */
object EasingPresets {
    /**
     * Material Design 标准
     */
    val StandardEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

    /**
     * 缓慢开始，快速结束
     */
    val EaseInEasing = CubicBezierEasing(0.42f, 0f, 1f, 1f)

    /**
     * 快速开始，缓慢结束
     */
    val EaseOutEasing = CubicBezierEasing(0f, 0f, 0.58f, 1f)

    /**
     * 平滑过渡
     */
    val SmoothEasing = CubicBezierEasing(0.25f, 0.46f, 0.45f, 0.94f)

    /**
     * 弹跳效果
     */
    val BounceEasing = CubicBezierEasing(0.68f, -0.55f, 0.265f, 1.55f)
}
