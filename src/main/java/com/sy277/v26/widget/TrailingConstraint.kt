/*
 * Fits a child between the download reference's end and 12dp before the parent's end, vertically
 * centered on the search reference; its width keeps the default.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TrailingConstraint(
    val search: ConstrainedLayoutReference,
    val download: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        centerVerticallyTo(search)
        start.linkTo(download.end)
        end.linkTo(parent.end, margin = 12.dp)
    }
}
