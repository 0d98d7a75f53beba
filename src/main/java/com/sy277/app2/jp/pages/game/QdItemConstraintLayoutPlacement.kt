/*
 * Performs the placement step of the layout by handing the measurables, and the placeables
 * measured for them, to the measurer to position inside the given placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * measurables and placeableMap are held by reference, so the measure pass must have filled the map
 * before this block is invoked.
 */
class QdItemConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // The call sits inside with(measurer) because performLayout is an extension on
            // PlacementScope declared within the measurer.
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
