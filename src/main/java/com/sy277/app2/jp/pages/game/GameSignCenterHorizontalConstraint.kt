/*
 * Centers a composable horizontally in the parent and pins its top 19 dp below the parent's top
 * edge.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameSignCenterHorizontalConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top, margin = 19.dp)
        }
    }
}
