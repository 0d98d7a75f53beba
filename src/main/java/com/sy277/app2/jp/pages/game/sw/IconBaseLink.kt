/*
 * Places an element 9.5 dp after the icon's end edge, with its bottom 1 dp above the icon's
 * bottom, so it rests near the icon's base.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconBaseLink(
    private val icon: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(icon.bottom, margin = 1.dp)
        start.linkTo(icon.end, margin = 9.5.dp)
    }
}
