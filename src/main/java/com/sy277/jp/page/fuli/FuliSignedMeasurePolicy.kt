/*
 * Measure policy for a constraint layout whose constraints come from an inline-DSL ConstraintSet.
 * Each pass asks Measurer2 to measure all children against the incoming constraints and layout
 * direction. It then sizes the layout to the returned IntSize and places the children from the
 * same placeable cache. Reading contentTracker and remeasureRequesterState inside measure
 * subscribes the pass to both states, so a write to either one schedules a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.fuli

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class FuliSignedMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
): MeasurePolicy{

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Built fresh on every pass. performMeasure fills it and performLayout places from it, so
        // both calls must share this one map.
        val measureResultsCache: MutableMap<Measurable, Placeable> = mutableMapOf()
        // The value is discarded; the read only registers contentTracker, so a content change
        // invalidates this measurement.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, measureResultsCache,
            optimizationLevel = optimizationLevel
        )
        remeasureRequesterState.value // workaround to make this get read during snapshot observation
        // Placement runs inside the layout block, after the size has been fixed by performMeasure.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, measureResultsCache) }
        }
    }
}
