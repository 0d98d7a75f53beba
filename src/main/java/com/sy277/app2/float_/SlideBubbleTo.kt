/*
 * Animates only the bubble's x to targetX over 500 ms, keeps y unchanged, and suspends until done.
 */
package com.sy277.app2.float_

import androidx.compose.animation.core.tween

suspend fun slideBubbleTo(state: FloatItemState, targetX: Float) {
    state.animOffset.animateTo(
        targetValue = state.animOffset.value.copy(x = targetX),
        animationSpec = tween(durationMillis = 500)
    )
}
