/*
 * Places an element 10dp to the right of an icon and centers it vertically in the parent rather
 * than on the icon.
 */
package com.sy277.jp.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftIconCenterConstraints(
    private val icon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerVerticallyTo(parent)
            start.linkTo(icon.end, margin = 10.dp)
        }
    }
}
