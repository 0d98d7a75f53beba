/*
 * Constraint block for constrainAs that puts an element's top 14 dp below the given dot reference
 * and leaves horizontal placement unset.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameTaskStepsDotConstraint (
    private val dot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.dot.bottom, margin = 14.dp)
    }
}
