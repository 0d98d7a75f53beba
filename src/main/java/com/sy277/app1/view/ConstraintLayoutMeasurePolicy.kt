/*
 * Measures the children of a constraint layout by handing the incoming constraints, the layout
 * direction, the inline constraint set and the optimization level to a Measurer2. It returns a
 * layout of the size the measurer computed, and ConstraintLayoutPlacement places the children
 * later from the same placeable map. Reading the two states during measure ties the pass to
 * content recomposition and to explicit remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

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

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map is filled by performMeasure and read again at placement, and a linked map keeps
        // the order in which children were added.
        val placeableMap = linkedMapOf<Measurable, Placeable>()
        // Reading the states ties this measurement to their changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading this state subscribes the pass, so a toggle from ConstraintLayoutRemeasure runs
        // measure again even when the children and constraints are unchanged.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap))
    }
}
