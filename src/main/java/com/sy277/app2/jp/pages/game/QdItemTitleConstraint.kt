/*
 * Places the title 14.5dp below the parent's top, with its bottom tied to t2's top. Since the
 * subtitle links its top back to this bottom, the two form a vertical chain. Horizontally it fills
 * the space from 7.5dp after i to 7dp before b, the same span the subtitle uses.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class QdItemTitleConstraint(
    private val t2: ConstrainedLayoutReference,
    private val i: ConstrainedLayoutReference,
    private val b: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        top.linkTo(
            anchor = parent.top,
            margin = 14.5.dp
        )
        bottom.linkTo(
            anchor = t2.top
        )
        start.linkTo(
            anchor = i.end,
            margin = 7.5.dp
        )
        end.linkTo(anchor = b.start, margin = 7.dp)
        // Without this, the title would keep its own wrapped width and sit centered between the
        // two horizontal anchors instead of filling them.
        width = Dimension.fillToConstraints
    }
}
