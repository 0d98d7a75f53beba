/*
 * Places a composable 19.5 dp below the parent's top and 9 dp after the anchor's end, so it sits
 * beside the anchor near the top.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameSignTopBesideAnchorConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top, margin = 19.5.dp)
            start.linkTo(anchor.end, margin = 9.dp)
        }
    }
}
