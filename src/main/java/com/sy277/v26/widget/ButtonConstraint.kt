/*
 * Places a child 43dp from the parent's start and 5dp below its top, ending 35dp before the
 * download reference's start.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonConstraint(
    val download: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        start.linkTo(parent.start, margin = 43.dp)
        top.linkTo(parent.top, margin = 5.dp)
        end.linkTo(download.start, margin = 35.dp)
        // fillToConstraints stretches the width across the span between those two horizontal
        // anchors.
        width = Dimension.fillToConstraints
    }
}
