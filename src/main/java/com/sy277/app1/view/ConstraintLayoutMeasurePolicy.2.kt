package com.sy277.app1.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val layoutDirection = layoutDirection
        // performMeasure fills this with each child's placeable, and placement reads it back.
        val mapOfComposables = mutableMapOf<Measurable, Placeable>()
        // Reading the value subscribes this measure pass to the state, so a write from the content
        // lambda triggers a remeasure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            mapOfComposables,
            optimizationLevel
        )
        // Read for the same reason, so that flipping the flag forces measure to run again.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            ConstraintLayoutPlacement(
                measurer,
                measurables,
                mapOfComposables
            ).invoke(this)
        }
    }
}
