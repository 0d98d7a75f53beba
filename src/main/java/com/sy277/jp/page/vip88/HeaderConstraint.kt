/*
 * Anchors an item 13.5dp below the parent's top at the parent's start edge, with its bottom linked
 * to bg's top so it sits above it.
 */
package com.sy277.jp.page.vip88

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstraint(private val bg: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 13.5.dp)
            start.linkTo(parent.start, 0.dp)
            bottom.linkTo(bg.top)
        }
    }
}
