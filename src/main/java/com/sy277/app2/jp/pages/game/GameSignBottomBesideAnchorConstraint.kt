/*
 * Places a composable 19 dp above the parent's bottom edge and 9 dp after the anchor's end,
 * applied as a constrainAs block on a ConstrainScope.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameSignBottomBesideAnchorConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            bottom.linkTo(parent.bottom, margin = 19.dp)
            start.linkTo(anchor.end, margin = 9.dp)
        }
    }
}
