/*
 * Holds one floating item's animated position and opacity, its fixed pixel size and a
 * Compose-observed sleeping flag, and exposes the live coordinates.
 */
package com.sy277.app2.float_

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * 悬浮窗项 - 可动画化 UI 状态
 */
class FloatItemState(
    val id: String,
    val sizeWPx: Int,
    val sizeHPx: Int,
    initialPos: Offset
) {
    /**
     * Starts at initialPos. Offset.VectorConverter lets x and y animate together as one
     * two-component vector, so currentX and currentY return mid-animation values.
     */
    val animOffset: Animatable<Offset, AnimationVector2D> = Animatable(initialPos, Offset.VectorConverter)
    val animAlpha: Animatable<Float, AnimationVector1D> = Animatable(1f)

    val currentX: Float
        get() = animOffset.value.x

    val currentY: Float
        get() = animOffset.value.y

    var isSleeping by mutableStateOf(false)
}
