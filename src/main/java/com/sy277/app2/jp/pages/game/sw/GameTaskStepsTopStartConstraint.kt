/*
 * Singleton constraint block that pins an element to the parent's top-start corner, with a 17.5 dp
 * top margin and a 14.5 dp start margin.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameTaskStepsTopStartConstraint :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 17.5.dp)
        scope.start.linkTo(scope.parent.start, margin = 14.5.dp)
    }
}
