/*
 * Constraint block that sets only a child's top edge, 7.5 dp below the top of the given reference;
 * other edges stay as other constraints leave them.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FuliSignedTopConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(target.top, margin = 7.5.dp)
    }
}
