/*
 * Centers a composable vertically in the parent and pins its start 16 dp inside the parent's start
 * edge.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameSignCenterStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            centerVerticallyTo(parent)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
