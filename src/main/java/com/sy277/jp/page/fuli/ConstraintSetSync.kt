/*
 * Each call turns the layout scope's current constraint container into a RawConstraintSet. The set
 * goes either into the shared start and end states or into a channel, depending on whether both
 * states are seeded yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.fuli

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes hand the new set to the channel.
        if (start.value == null || end.value == null) {
            // A null in either state reseeds both, so if only end was null, the earlier start set
            // is replaced too.
            start.value = newSet
            // end reads start back, so after seeding both states hold the same set.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, the failure result is
            // ignored and this set is dropped.
            channel.trySend(newSet)
        }
    }
}
