/*
 * Constraint block that spans a child horizontally from the parent's start to the anchor ll1 and
 * ties it vertically to the parent's bottom.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class GetDialogConstraint4(
    private val t2: ConstrainedLayoutReference,
    private val ll1: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.bottom.linkTo(m.parent.bottom, 0.0.dp, 0.0.dp)
        // Because top and bottom are both linked, the child is placed between t2's baseline and
        // the parent's bottom, not glued to either.
        m.top.linkTo(t2.baseline, 0.0.dp, 0.0.dp)
        m.start.linkTo(m.parent.start, 0.0.dp, 0.0.dp)
        m.end.linkTo(ll1, 0.0.dp, 0.0.dp)
    }
}
