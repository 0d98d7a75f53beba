/*
 * Animates the bubble's alpha to the target over 500 ms and suspends until the animation ends.
 */
package com.sy277.app2.float_

import androidx.compose.animation.core.tween

// 淡入淡出到目标透明度
suspend fun fadeBubbleTo(state: FloatItemState, targetAlpha: Float) {
    state.animAlpha.animateTo(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = 500)
    )
}
