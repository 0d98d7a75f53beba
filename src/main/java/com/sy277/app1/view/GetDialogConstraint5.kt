/*
 * Shared constraint block that centers a child vertically and insets its start 10.5 dp from the
 * parent's start.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object GetDialogConstraint5 : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.centerVerticallyTo(m.parent)
        m.start.linkTo(m.parent.start, 10.5.dp, 0.0.dp)
    }

}
