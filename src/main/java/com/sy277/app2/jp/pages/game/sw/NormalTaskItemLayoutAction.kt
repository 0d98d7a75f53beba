/*
 * Each call snapshots the constraint container that the ConstraintLayout scope holds at that
 * moment. The first call stores the snapshot as both the start and end state, and every later call
 * sends it to the channel for whatever consumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game.sw

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * NormalTaskItemLayout 状态变更逻辑
 */
class NormalTaskItemLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The clone makes the stored set a separate copy rather than the live container the scope
        // keeps editing.
        val cloneSet = scope.containerObject.clone()

        // If only one of the two is null, both get overwritten. trySend returns without
        // suspending, so a snapshot the channel cannot accept is dropped.
        if (start.value == null || end.value == null) {
            // 还没初始化，第一次赋值，记录初始状态
            start.value = RawConstraintSet(cloneSet)
            // Start and end share one instance here.
            end.value = start.value
        } else {
            // 已有状态，将新的约束集发送到 channel
            channel.trySend(RawConstraintSet(cloneSet))
        }
    }
}
