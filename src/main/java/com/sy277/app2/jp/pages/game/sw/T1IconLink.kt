/*
 * Places an element 5 dp below t1 and 9.5 dp after the icon's end edge, stacking it under t1 in
 * the same column used by the other icon-relative links.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class T1IconLink(
    private val t1: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(t1.bottom, margin = 5.dp)
        start.linkTo(icon.end, margin = 9.5.dp)
    }
}
