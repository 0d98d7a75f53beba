/*
 * Stateless constraint block that places a child at a fixed offset from the parent's top-start
 * corner, 20dp in and 88dp down.
 */
package com.sy277.sdk.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Compose 约束：距父布局左侧 20dp、顶部 88dp。
 */
internal object AuthPageStartTopConstraint :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val parent = constrainAs.parent
        start.linkTo(parent.start, 20.dp)
        // Both top and start link to the parent, so this position does not depend on any sibling.
        val top = constrainAs.top
        val parent2 = constrainAs.parent
        top.linkTo(parent2.top, 88.dp)
    }
}
