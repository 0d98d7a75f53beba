/*
 * Pins an element's end and bottom to the icon's end and bottom with no margins, so it sits over
 * the icon's bottom-end corner.
 */
package com.sy277.jp.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftIconEndConstraints(
    private val icon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(icon.end)
            bottom.linkTo(icon.bottom)
        }
    }
}
