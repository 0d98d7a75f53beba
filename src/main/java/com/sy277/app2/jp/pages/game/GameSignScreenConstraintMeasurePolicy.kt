/*
 * Measures the layout's children by handing the incoming constraints, the layout direction and the
 * inline constraint set to the shared measurer. The measurer fills a fresh placeable map, and that
 * map is passed with the measurables to the placement block. Reading the two states inside measure
 * makes content changes and remeasure toggles trigger another pass.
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

class GameSignScreenConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Starts empty on each pass; performMeasure fills it, and the placement step reads it.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states ties remeasurement to content changes and remeasure requests
        contentTracker.value

        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        // The value is ignored; the read exists so that a flip from the remeasure lambda
        // invalidates this measure.
        remeasureRequesterState.value

        return layout(
            size.width, size.height,
            placementBlock = GameSignScreenConstraintPlacement(measurer, measurables, placeableMap),
        )
    }
}
