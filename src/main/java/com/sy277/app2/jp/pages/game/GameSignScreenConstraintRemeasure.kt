@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class GameSignScreenConstraintRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Only the change matters: any flip invalidates the measure policy that reads this state.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the set dirty so the next measure applies its constraints again.
        constraintSet.knownDirty = true
    }
}
