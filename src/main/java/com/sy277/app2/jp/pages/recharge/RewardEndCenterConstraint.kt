/*
 * Constraint block that pins an element's end 12 dp inside the parent's end and centres it
 * vertically in the parent.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

object RewardEndCenterConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
        constraintLayoutRef.end.linkTo(constraintLayoutRef.parent.end, Dp(12f))
        constraintLayoutRef.centerVerticallyTo(constraintLayoutRef.parent)
    }
}
