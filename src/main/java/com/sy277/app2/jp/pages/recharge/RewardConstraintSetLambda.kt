/*
 * Takes a constraint-set snapshot of the layout scope's container each time it runs. Which path it
 * takes depends on whether both start and end already hold a value, and the channel is where later
 * snapshots go for a consumer to collect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.recharge

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

class RewardConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first snapshot seeds both states; later ones are handed over through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends, so if the channel cannot accept the snapshot right now it is
            // simply not delivered.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // End gets the very same instance as start, so the two begin identical.
            end.value = start.value
        }
    }
}
