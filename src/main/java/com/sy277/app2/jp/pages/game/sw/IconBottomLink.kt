/*
 * Places an element 9.5 dp after the icon's end edge, with its bottom 20.5 dp above the icon's
 * bottom, which is higher than IconBaseLink's 1 dp.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconBottomLink(
    private val icon: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(icon.bottom, margin = 20.5.dp)
        start.linkTo(icon.end, margin = 9.5.dp)
    }
}
