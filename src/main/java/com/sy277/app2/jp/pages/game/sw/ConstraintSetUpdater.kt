/*
 * Snapshots a ConstraintLayoutScope's container as a RawConstraintSet each time it is invoked as a
 * no-argument function. Calls made while either shared state is null seed both start and end;
 * later calls pass snapshots to a channel consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game.sw

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, later sets go through the channel; otherwise seed both states.
        if (start.value != null && end.value != null) {
            // trySend never suspends and its result is ignored, so a full or closed channel
            // silently drops this set.
            channel.trySend(element = set)
            return
        }
        start.value = set
        end.value = start.value
    }
}
