/*
 * Turns drag gestures on one bubble into moves of its animated offset. A drag start calls wakeUp,
 * and each drag step shifts the offset by the finger's movement. Drag end and drag cancel both
 * pass the bubble, all bubbles, the screen size, the sleep job and the sleep mode to snapAndStack.
 */
package com.sy277.app2.float_

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BubbleDragHandler(
    private val state: FloatItemState,
    private val scope: CoroutineScope,
    private val sleepJob: MutableState<Job?>,
    private val screenWidth: Float,
    private val allStates: List<FloatItemState>,
    private val screenHeight: Float,
    private val sleepMode: SleepMode
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = {
                wakeUp(state, scope, sleepJob)
            },
            onDragEnd = {
                snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
            },
            onDragCancel = {
                snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
            }
        ) { change, dragAmount ->
            change.consume()
            // snapTo suspends and the drag callback does not, so each step launches its own
            // coroutine; for example, offset (100, 200) plus drag (5, -3) becomes (105, 197).
            scope.launch {
                state.animOffset.snapTo(state.animOffset.value + dragAmount)
            }
        }
    }
}
