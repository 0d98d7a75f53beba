/*
 * Constraint block that pins an element's end 11.5dp inside its parent's end and centres it
 * vertically in the parent.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object NormalTaskItemEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 11.5.dp)
        scope.centerVerticallyTo(scope.parent)
    }
}
