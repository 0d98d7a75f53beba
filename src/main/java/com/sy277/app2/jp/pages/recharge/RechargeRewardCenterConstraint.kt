/*
 * Centres an element vertically in its parent and pins its start edge 12 dp from the parent's
 * start edge.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object RechargeRewardCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerVerticallyTo(it.parent)
        it.start.linkTo(it.parent.start, 12.dp)
    }
}
