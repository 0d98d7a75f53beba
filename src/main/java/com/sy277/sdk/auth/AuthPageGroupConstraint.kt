/*
 * Constraint block that places a child to the right of sibling g, with a 20dp gap, and centres it
 * vertically on g.
 */
package com.sy277.sdk.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Compose 约束：位于 [g] 右侧 20dp，并与其垂直居中对齐。
 */
internal class AuthPageGroupConstraint(
    private val g: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        start.linkTo(this.g.end, 20.dp)
        // Centring is done against g rather than the parent, so the child follows g's vertical
        // position.
        constrainAs.centerVerticallyTo(this.g)
    }
}
