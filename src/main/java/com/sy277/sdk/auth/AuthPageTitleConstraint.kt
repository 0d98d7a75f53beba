/*
 * Constraint block that mixes a parent anchor and a sibling anchor: the child's start is 20dp from
 * the parent's start and its top is 16dp below t1's bottom.
 */
package com.sy277.sdk.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Compose 约束：距父布局左侧 20dp，位于 [t1] 下方 16dp。
 */
internal class AuthPageTitleConstraint(
    private val t1: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val parent = constrainAs.parent
        start.linkTo(parent.start, 20.dp)
        val top = constrainAs.top
        // Linking to t1 rather than to the parent makes this child move whenever t1 changes height
        // or position.
        top.linkTo(this.t1.bottom, 16.dp)
    }
}
