/*
 * Centers an item horizontally in the parent and places it between 11dp below title's bottom and
 * 10dp above t4's top.
 */
package com.sy277.jp.page.vip88

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraint(
    private val title: ConstrainedLayoutReference,
    private val t4: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(title.bottom, margin = 11.dp)
            // With top and bottom both linked, the item is centered vertically in that gap.
            bottom.linkTo(t4.top, margin = 10.dp)
        }
    }
}
