/*
 * Constraint block for a footer item: pinned 12.5dp above the parent's bottom, kept 6dp below the
 * bg reference, and centered horizontally in the parent.
 */
package com.sy277.jp.page.vip88

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class FooterConstraint(private val bg: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 12.5.dp)
            top.linkTo(bg.bottom, margin = 6.dp)
            centerHorizontallyTo(parent)
        }
    }
}
