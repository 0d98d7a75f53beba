/*
 * Constraint block that places a child in the gap between two sibling references while keeping it
 * horizontally centred in the parent.
 */
package com.sy277.sdk.auth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Compose 约束：水平居中，位于 [t2] 下方与 [b1] 上方之间。
 */
internal class AuthPageChainConstraint(
    private val t2: ConstrainedLayoutReference,
    private val b1: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        val top = constrainAs.top
        top.linkTo(this.t2.bottom)
        val bottom = constrainAs.bottom
        // Top and bottom are both linked with no margins, so the child is centred vertically
        // between t2's bottom and b1's top.
        bottom.linkTo(this.b1.top)
    }
}
