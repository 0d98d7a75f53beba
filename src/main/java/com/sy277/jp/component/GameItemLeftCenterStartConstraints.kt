/*
 * Positions an element against its parent's start edge, centered vertically, as a stateless
 * ConstrainScope block.
 */
package com.sy277.jp.component

import androidx.constraintlayout.compose.ConstrainScope

internal object GameItemLeftCenterStartConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
