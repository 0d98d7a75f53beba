/*
 * Constraint block that places a child 10 dp after the end of i, vertically between the parent's
 * top and t2's top, so it sits above t2.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GetDialogConstraint6(
    private val t2: ConstrainedLayoutReference,
    private val i: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.top.linkTo(m.parent.top, 0.0.dp, 0.0.dp)
        m.bottom.linkTo(t2.top, 0.0.dp, 0.0.dp)
        m.start.linkTo(i.end, 10.0.dp, 0.0.dp)
    }
}
