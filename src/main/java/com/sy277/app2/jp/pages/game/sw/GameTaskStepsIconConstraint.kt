/*
 * Constraint block for constrainAs that places an element 1.5 dp below reference i1 and centers it
 * horizontally on i1, forming one column.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameTaskStepsIconConstraint (
    private val i1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.i1.bottom, margin = 1.5.dp)
        scope.centerHorizontallyTo(this.i1)
    }
}
