/*
 * Anchors a child 54dp past the search reference's end, with its bottom 21dp above the search
 * reference's bottom; no top or end link is set.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchIconConstraint(
    val search: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        start.linkTo(search.end, margin = 54.dp)
        bottom.linkTo(search.bottom, margin = 21.dp)
    }
}
