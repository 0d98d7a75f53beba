/*
 * Stretches a composable across the anchor's full width and lines its bottom up with the anchor's
 * bottom, so it sits over the anchor's lower edge.
 */
package com.sy277.app2.jp.pages.game

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GameSignFillWidthConstraint(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            start.linkTo(anchor.start)
            end.linkTo(anchor.end)
            // fillToConstraints sizes the width to the span between the start and end links above,
            // not to the content.
            width = Dimension.fillToConstraints
            bottom.linkTo(anchor.bottom)
        }
    }
}
