/*
 * Places the subtitle vertically between t1 and t3, with a 2dp gap below t1, and horizontally from
 * 7.5dp after i to 7dp before b. fillToConstraints makes its width the whole gap. With the 42dp
 * icon starting at 12dp, i.end is 54dp, so a b.start of 300dp gives a width of 300 - 7 - 54 - 7.5
 * = 231.5dp.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class QdItemSubtitleConstraint(
    private val t1: ConstrainedLayoutReference,
    private val t3: ConstrainedLayoutReference,
    private val i: ConstrainedLayoutReference,
    private val b: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        top.linkTo(anchor = t1.bottom, margin = 2.dp)
        bottom.linkTo(anchor = t3.top)
        start.linkTo(
            anchor = i.end,
            margin = 7.5.dp
        )
        end.linkTo(anchor = b.start, margin = 7.dp)
        this.width = Dimension.fillToConstraints
    }
}
