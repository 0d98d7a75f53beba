package com.sy277.jp.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class GameItemLeftPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any?, Placeable> //占位map
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * Placement is delegated to the measurer; placeableMap must hold the placeables measured for
     * these measurables.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
