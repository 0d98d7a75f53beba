package com.sy277.app1.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag always changes the value, so every call triggers a remeasure.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Forces the constraint set to be rebuilt on that pass.
        constraintSet.isKnownDirty = true
    }
}
