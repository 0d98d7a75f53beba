/*
 * Counterpart of GetDialogConstraint6 for the lower line. The child starts 10 dp after i and lies
 * between t1's bottom and the parent's bottom, beneath t1.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GetDialogConstraint7(
    private val t1: ConstrainedLayoutReference,
    private val i: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.bottom.linkTo(m.parent.bottom, 0.0.dp, 0.0.dp)
        m.top.linkTo(t1.bottom, 0.0.dp, 0.0.dp)
        m.start.linkTo(i.end, 10.0.dp, 0.0.dp)
    }
}
