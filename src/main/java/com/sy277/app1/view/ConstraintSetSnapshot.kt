/*
 * Invoked as a no-argument function, this captures the current constraints of a
 * ConstraintLayoutScope as a RawConstraintSet. The first capture fills both the start and end
 * states. Once both hold values, each later capture is offered to the channel for a consumer to
 * handle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app1.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        // Wraps a clone of the scope's container object rather than the live object itself.
        val rawBefore = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones go through the channel.
        if (start.value != null && end.value != null)
            // trySend never suspends; if the channel cannot accept the snapshot right now, it is
            // lost.
            channel.trySend(rawBefore)
        else {
            start.value = rawBefore
            // end receives the same instance that start just got.
            end.value = start.value
        }
    }
}
