/*
 * Pins a composable's bottom to the parent's bottom with no margin and adds no other link.
 */
package com.sy277.app2.jp.pages.game

import androidx.constraintlayout.compose.ConstrainScope

internal object GameSignBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            bottom.linkTo(parent.bottom)
        }
    }
}
