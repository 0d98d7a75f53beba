/*
 * Places an element 9.5 dp after the icon's end edge, but takes its vertical position from a
 * second reference: 6 dp below the top of bg.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconBgLink(
    private val bg: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(bg.top, margin = 6.dp)
        start.linkTo(icon.end, margin = 9.5.dp)
    }
}
