/*
 * Places an element just after the title, with its start 3dp past the title's end and centered
 * vertically on the title rather than the parent.
 */
package com.sy277.jp.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftTextConstraints(
    private val title: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerVerticallyTo(title)
            start.linkTo(title.end, margin = 3.dp)
        }
    }
}
