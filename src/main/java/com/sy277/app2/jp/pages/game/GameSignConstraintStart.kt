/*
 * Takes a RawConstraintSet from a clone of the scope's container object. While either state is
 * still null, the snapshot becomes start and the same instance becomes end. After both are set,
 * each later snapshot is offered to the channel for whatever consumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class GameSignConstraintStart(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        scope.apply {
            val rawSet = RawConstraintSet(scope.containerObject.clone())
            // Once both states are set, further updates go through the channel
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and its result is ignored, so a snapshot is lost if
                // the channel is full or closed.
                channel.trySend(rawSet)
            } else {
                start.value = rawSet
                // Assigning from start.value gives both states the very same instance on the first
                // call.
                end.value = start.value
            }
        }
    }
}
