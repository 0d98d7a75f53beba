/*
 * Snapshots the ConstraintLayout scope's container object into a RawConstraintSet and routes the
 * snapshot either into the start/end state pair or onto a channel, depending on whether both
 * states already hold a value; the suppressions let it reach scope members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.sy277.app1.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/*
 * The first constraint set becomes both start and end; later ones are sent to the channel.
 */
final class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>) : () -> Unit {

    override operator fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The channel path needs both states to be non-null, so a null in either one (as on the
        // first call) makes this run store the set instead; trySend does not suspend.
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // end receives the very object just put in start, so both states share one instance.
            end.value = start.value
        }
    }
}
