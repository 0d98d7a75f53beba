/*
 * Constraint block that sets an element 1.5 dp below t1 but centers it horizontally on i1, so its
 * vertical and horizontal anchors come from different references.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameTaskStepsTextIconConstraint (
    private val t1: ConstrainedLayoutReference,
    private val i1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.t1.bottom, margin = 1.5.dp)
        scope.centerHorizontallyTo(this.i1)
    }
}
