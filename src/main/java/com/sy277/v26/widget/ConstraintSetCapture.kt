/*
 * Snapshots a ConstraintLayoutScope's constraint description each time it is invoked: the first
 * snapshot seeds both the start and end states, and every later one is sent through the channel
 * for a consumer to pick up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.v26.widget

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 首次记录起止约束集,之后的约束集通过 channel 发送
 */
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val setCS = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = setCS
            // end refers to the very same object as start, so both states begin equal.
            end.value = start.value
        } else {
            channel.trySend(setCS)
        }
    }
}
