/*
 * Places an element in the space between a reference's bottom edge and the parent's bottom,
 * centred horizontally within the parent.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Step15ConstraintSet(
    private val bottomRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bottomRef.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.centerHorizontallyTo(scope.parent)
    }
}
