/*
 * Turns the current constraint layout scope into a RawConstraintSet built from a clone of its
 * container object. The first set fills both start and end, and later sets go to the channel. The
 * suppressions let the file use library declarations that are hidden from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.component

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 首个约束集写入 start 与 end，之后的约束集发送到 channel
 */
internal class GameItemLeftConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {


    override fun invoke() {

        val realConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        // Both states must be non-null. If only one is set, the else branch overwrites both with
        // the new set.
        if (start.value != null && end.value != null) {
            channel.trySend(realConstraintSet)
        } else {
            start.value = realConstraintSet
            end.value = start.value
        }
    }
}
