/*
 * Places an element 9 dp after the end of reference i and 13 dp below the top edge of its parent.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RechargeRewardStartConstraint(private val i: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(i.end, margin = 9.dp)
        it.top.linkTo(it.parent.top, margin = 13.dp)
    }
}
