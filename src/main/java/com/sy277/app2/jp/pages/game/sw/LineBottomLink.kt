/*
 * Places an element 11.5 dp in from the parent's start edge, in the space between the line
 * reference and the parent's bottom.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LineBottomLink(
    private val line: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Linking both the bottom and the top centres the element vertically in the gap below
        // line, because no bias is set and the default is 0.5.
        bottom.linkTo(parent.bottom)
        top.linkTo(line.bottom)
        start.linkTo(parent.start, margin = 11.5.dp)
    }
}
