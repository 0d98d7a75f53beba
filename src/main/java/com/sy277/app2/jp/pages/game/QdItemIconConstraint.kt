/*
 * Centers the icon vertically in the parent and sets its start 12dp from the parent's start edge,
 * without setting any width or height.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object QdItemIconConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        centerVerticallyTo(
            other = parent
        )
        start.linkTo(
            anchor = parent.start,
            margin = 12.dp
        )
    }
}
