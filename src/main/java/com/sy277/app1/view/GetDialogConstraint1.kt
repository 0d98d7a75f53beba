/*
 * Constraint block for a ConstraintLayout child. It centers the child vertically in the parent and
 * spans it from the anchor ll1 to the parent's end, with zero margins.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class GetDialogConstraint1(private val ll1: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.centerVerticallyTo(m.parent)
        m.start.linkTo(ll1, 0.0.dp, 0.0.dp)
        m.end.linkTo(m.parent.end, 0.0.dp, 0.0.dp)
    }
}
