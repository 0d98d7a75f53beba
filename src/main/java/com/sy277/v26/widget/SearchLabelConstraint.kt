/*
 * Positions a child 8dp in from the search reference's start and vertically centered on it, with
 * no end constraint.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchLabelConstraint(
    val search: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        centerVerticallyTo(search)
        start.linkTo(search.start, margin = 8.dp)
    }
}
