/*
 * Places a composable 17 dp from the parent's start and 8 dp below the anchor's bottom, so it sits
 * under the anchor but lines up with the parent's start.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameSignStartBelowAnchorConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            start.linkTo(parent.start, margin = 17.dp)
            top.linkTo(anchor.bottom, margin = 8.dp)
        }
    }
}
