/*
 * Constraint block that places an element 1 dp after t3's end and lines its baseline up with t3's,
 * so the two sit on the same text line.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RewardStartBaselineConstraint(
    private val t3: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
        constraintLayoutRef.start.linkTo(this.t3.end, Dp(1f))
        constraintLayoutRef.baseline.linkTo(this.t3.baseline)
    }
}
