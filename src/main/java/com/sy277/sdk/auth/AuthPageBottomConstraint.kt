/*
 * Stateless constraint block for a ConstraintLayout child, kept as a single object because it
 * captures no references.
 */
package com.sy277.sdk.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Compose 约束：水平居中，距父布局底部 100dp。
 */
internal object AuthPageBottomConstraint :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        val bottom = constrainAs.bottom
        val parent = constrainAs.parent
        // The 100dp is a margin, so the child's bottom edge sits 100dp above the parent's bottom
        // edge.
        bottom.linkTo(parent.bottom, 100.dp)
    }
}
