/*
 * Places a composable 19 dp above the parent's bottom and 7 dp after the anchor's end, matching
 * the bottom-beside-anchor constraint except for the smaller gap.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameSignBottomBesideSecondConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            bottom.linkTo(parent.bottom, margin = 19.dp)
            start.linkTo(anchor.end, margin = 7.dp)
        }
    }
}
