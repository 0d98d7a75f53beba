/*
 * Puts a child directly after the search reference's end, with no margin, vertically centered on
 * that reference.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchEndConstraint(
    val search: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        centerVerticallyTo(search)
        start.linkTo(search.end)
    }
}
