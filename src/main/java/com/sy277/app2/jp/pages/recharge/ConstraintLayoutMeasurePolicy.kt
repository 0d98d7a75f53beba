/*
 * Measures the constraint layout's children through Measurer2, using the given constraint set and
 * optimization level, then places them at the size it returns. It reads contentTracker and
 * remeasureRequesterState only so that a write to either invalidates this measurement and makes it
 * run again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.recharge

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
        // A new map is made on each pass. performMeasure fills it, and the placement step reads it
        // back for the same measurables.
        val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()
        // The value is read only to subscribe; nothing uses the result.
        contentTracker.value

        val size = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // This is a subscribing read as well, so each toggle by ConstraintLayoutRemeasure makes
        // this run again.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            ConstraintLayoutPlacement(measurer, measurables, placeableMap).invoke(this@layout)
        }
    }
}
