/*
 * Centers a composable vertically in the parent and pins its end 16 dp inside the parent's end
 * edge.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameSignCenterEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            centerVerticallyTo(parent)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
