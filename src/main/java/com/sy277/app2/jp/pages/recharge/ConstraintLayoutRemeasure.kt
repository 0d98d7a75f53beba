package com.sy277.app2.jp.pages.recharge

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping always changes the value, so the measure reading it is invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Forces the constraints to be rebuilt on the next measure.
        constraintSet.setKnownDirty(true)
    }
}
