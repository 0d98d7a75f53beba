/*
 * Builds a RawConstraintSet from a clone of the scope's container object on each call. The first
 * call, made while start or end is null, stores the snapshot in both states. Every later call,
 * once both hold a value, sends the snapshot through the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class QdItemConstraintStart(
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
                // Because trySend never suspends and its result goes unchecked, the snapshot is
                // discarded if the channel cannot accept it.
                channel.trySend(rawSet)
            } else {
                start.value = rawSet
                // end receives the same object as start, so the two states begin identical.
                end.value = start.value
            }
        }
    }
}
