/*
 * Constraint block that places an element 1 dp after t2's end and keeps its bottom 12.5 dp above
 * the parent's bottom, independent of t2's vertical position.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RewardStartBottomConstraint(
    private val t2: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
        constraintLayoutRef.start.linkTo(this.t2.end, Dp(1f))
        constraintLayoutRef.bottom.linkTo(constraintLayoutRef.parent.bottom, Dp(12.5f))
    }
}
