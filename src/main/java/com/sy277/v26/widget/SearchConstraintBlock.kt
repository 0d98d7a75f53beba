/*
 * Constraint block that centres a composable vertically on the given search reference and puts its
 * start 8dp past that reference's start, so it sits inside its leading edge.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchConstraintBlock(private val search: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            centerVerticallyTo(search)
            start.linkTo(search.start, margin = 8.dp)
        }
    }
}
