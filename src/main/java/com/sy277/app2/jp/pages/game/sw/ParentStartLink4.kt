/*
 * Constraint block for constrainAs that pins the start edge 13dp from the parent's start edge.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentStartLink4 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Start is direction-aware, so in right-to-left layouts this constrains the right side
        // instead.
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = 13.dp
        )
    }
}
