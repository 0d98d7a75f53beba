/*
 * Sets an element's top 14 dp below a dot reference's bottom, the same gap that Step6ConstraintSet
 * uses.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Step8ConstraintSet(
    private val dot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(dot.bottom, margin = 14.dp)
    }
}
