/*
 * Measure policy that hands measuring and placing of the constraint layout's children to a
 * Measurer2, using the given constraint set and optimization level. It reads contentTracker and
 * remeasureRequesterState during measurement, so writes to either state made by
 * GameSignConstraintContent or GameSignConstraintRemeasure schedule a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class GameSignConstraintMeasure(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is made on each pass; performMeasure fills it and performLayout later reads
        // the same map, so both calls must receive this instance.
        val measurePlaceables = LinkedHashMap<Measurable, Placeable>()
        // The value is discarded, because the read alone subscribes this measure pass to the
        // state.
        contentTracker.value
        with(this) {
            val size =
                measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    measurePlaceables,
                    optimizationLevel = optimizationLevel
                )
            // This is also a read made only to subscribe, so a toggle from
            // GameSignConstraintRemeasure leads to a fresh measurement.
            remeasureRequesterState.value

            // The layout takes exactly the width and height that the solver returned from
            // performMeasure.
            return layout(
                size.width,
                size.height,
            ) {
                with(measurer) {
                    performLayout(measurables, measurePlaceables)
                }
            }
        }
    }
}
