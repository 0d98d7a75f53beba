/*
 * Vertically centres an element on a dot reference and pins its end 14.5 dp inside the parent's
 * end edge.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Step3ConstraintSet(
    private val dot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(dot)
        // Only the end is anchored horizontally, so the dot's horizontal position does not move
        // it.
        scope.end.linkTo(scope.parent.end, margin = 14.5.dp)
    }
}
