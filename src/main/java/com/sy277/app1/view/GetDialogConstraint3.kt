/*
 * Constraint block that pins a child to the parent's top and fits it horizontally between t1's end
 * and the anchor ll2, all with zero margins.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class GetDialogConstraint3(
    private val t3: ConstrainedLayoutReference,
    private val t1: ConstrainedLayoutReference,
    private val ll2: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.top.linkTo(m.parent.top, 0.0.dp, 0.0.dp)
        // Linking baseline to top places this child's text directly above t3.
        m.baseline.linkTo(t3.top, 0.0.dp, 0.0.dp)
        m.start.linkTo(t1.end, 0.0.dp, 0.0.dp)
        m.end.linkTo(ll2, 0.0.dp, 0.0.dp)
    }
}
