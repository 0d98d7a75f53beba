/*
 * Places an element 9 dp after the end of reference i, with its text baseline lined up with the
 * baseline of reference t3.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RechargeRewardBaselineConstraint(private val i: ConstrainedLayoutReference, private val t3: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(i.end, margin = 9.dp)
        it.baseline.linkTo(t3.baseline)
    }
}
