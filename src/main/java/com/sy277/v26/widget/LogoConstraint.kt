/*
 * Places a child 15dp from the parent's start and 5dp below its top, ending 7dp before the
 * download reference, with its width stretched across that span.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LogoConstraint(
    val download: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) = with(constraint) {
        start.linkTo(parent.start, margin = 15.dp)
        top.linkTo(parent.top, margin = 5.dp)
        end.linkTo(download.start, margin = 7.dp)
        width = Dimension.fillToConstraints
    }
}
