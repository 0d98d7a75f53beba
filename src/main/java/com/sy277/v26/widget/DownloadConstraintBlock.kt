/*
 * Constraint block that pins a composable near the parent's top-start corner and stops its end
 * 35dp before the start of the given download reference.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DownloadConstraintBlock(private val download: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(parent.start, margin = 43.dp)
            top.linkTo(parent.top, margin = 5.dp)
            end.linkTo(download.start, margin = 35.dp)
            // With fillToConstraints the width fills the gap between the 43dp start margin and the
            // download reference, so it narrows as that reference moves left.
            width = Dimension.fillToConstraints
        }
    }
}
