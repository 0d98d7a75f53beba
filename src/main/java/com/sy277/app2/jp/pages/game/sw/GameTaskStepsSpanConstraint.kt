/*
 * Constraint block linking an element's top to t1's top and its bottom to t2's bottom, so it
 * centers vertically across that span; it also centers the element horizontally on i3.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameTaskStepsSpanConstraint(
    private val t1: ConstrainedLayoutReference,
    private val t2: ConstrainedLayoutReference,
    private val i3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.t1.top)
        scope.bottom.linkTo(this.t2.bottom)
        scope.centerHorizontallyTo(this.i3)
    }
}
