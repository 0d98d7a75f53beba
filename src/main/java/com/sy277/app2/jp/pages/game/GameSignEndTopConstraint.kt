/*
 * Pins a composable near the parent's top-end corner, 15 dp below the top and 13 dp in from the
 * end.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameSignEndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top, margin = 15.dp)
            end.linkTo(parent.end, margin = 13.dp)
        }
    }
}
