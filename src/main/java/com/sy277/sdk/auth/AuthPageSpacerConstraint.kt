/*
 * Constraint block that centres a child horizontally and keeps its bottom edge 20dp above sibling
 * b2's top.
 */
package com.sy277.sdk.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Compose 约束：水平居中，底部距 [b2] 顶部 20dp。
 */
internal class AuthPageSpacerConstraint(
    private val b2: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Only the bottom is anchored vertically and the top stays free, so the child extends
        // upward from the 20dp gap above b2.
        val bottom = constrainAs.bottom
        bottom.linkTo(this.b2.top, 20.dp)
    }
}
