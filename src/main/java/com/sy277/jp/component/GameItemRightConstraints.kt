/*
 * Constraint block for Compose ConstraintLayout: invoking it on a ConstrainScope pins the
 * element's start, end and top to the label reference.
 */
package com.sy277.jp.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemRightConstraints(private val label: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(label.start)
            end.linkTo(label.end)
            top.linkTo(label.top)
        }
    }
}
