/*
 * Pins only the element's bottom edge to the parent's bottom, with no margin and no horizontal
 * link.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.constraintlayout.compose.ConstrainScope

object ParentBottomLink: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom)
    }
}
