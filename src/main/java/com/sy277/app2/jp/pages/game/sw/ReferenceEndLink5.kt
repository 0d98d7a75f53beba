/*
 * Constraint block for constrainAs that places an item right after the given reference: vertically
 * centered on it, with its start edge 6dp past the reference's end.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceEndLink5(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(other = reference)
        constrainAs.start.linkTo(
            anchor = reference.end,
            margin = 6.dp
        )
    }
}
