/*
 * Shared constraint block that centers a child vertically and keeps its end 9.5 dp inside the
 * parent's end.
 */
package com.sy277.app1.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object GetDialogConstraint8 : (ConstrainScope) -> Unit {
    override fun invoke(m: ConstrainScope) {
        m.centerVerticallyTo(m.parent)
        m.end.linkTo(m.parent.end, 9.5.dp, 0.0.dp)
    }
}
