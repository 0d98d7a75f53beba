/*
 * Makes an element span from one reference's top to another's bottom, centred horizontally on a
 * third reference.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Step14ConstraintSet(
    private val topRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
    private val centerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * With both top and bottom linked, a wrap-content element is centred between the two edges
     * instead of stretched.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topRef.top)
        scope.bottom.linkTo(bottomRef.bottom)
        scope.centerHorizontallyTo(centerRef)
    }
}
