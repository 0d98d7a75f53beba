/*
 * Constraint block that places a child between the vertical anchor ll2 and the start of t2. It
 * lines up the child's text baseline with t2's, so both read as one line.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class GetDialogConstraint2(
    private val ll2: ConstraintLayoutBaseScope.VerticalAnchor,
    private val t2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.start.linkTo(ll2, 0.0.dp, 0.0.dp)
        // The third argument is the margin used only when t2 is gone; otherwise the child ends 2
        // dp before t2.
        m.end.linkTo(t2.start, 2.0.dp, 0.0.dp)
        m.baseline.linkTo(t2.baseline, 0.0.dp, 0.0.dp)
    }
}
