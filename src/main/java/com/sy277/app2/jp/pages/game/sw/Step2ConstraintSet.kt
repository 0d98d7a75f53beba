/*
 * Places an element 2 dp after a dot reference's end edge, vertically centred on the dot.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Step2ConstraintSet(
    private val dot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(dot)
        // Start and end follow layout direction, so in right-to-left layouts the element sits left
        // of the dot.
        scope.start.linkTo(dot.end, margin = 2.dp)
    }
}
