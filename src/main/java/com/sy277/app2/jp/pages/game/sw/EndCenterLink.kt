/*
 * Constraint block that places an element 11.5 dp in from the parent's end edge, vertically
 * centred on the t4 reference passed in at construction.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndCenterLink(
    private val t4: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end, margin = 11.5.dp)
        centerVerticallyTo(t4)
    }
}
