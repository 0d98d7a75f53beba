/*
 * Stateless constraint that centres a child horizontally in its parent and pins its bottom 13.5 dp
 * above the parent's bottom edge.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FuliSignedParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(scope.parent.bottom, margin = 13.5.dp)
    }
}
