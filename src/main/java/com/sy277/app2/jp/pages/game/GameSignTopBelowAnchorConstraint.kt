/*
 * Places a composable 24 dp below the anchor's bottom edge. Only this vertical link is set here,
 * and no horizontal link is added.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameSignTopBelowAnchorConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(anchor.bottom, margin = 24.dp)
        }
    }
}
