/*
 * Places an element 11.5 dp in from the parent's start edge and 44 dp above its bottom, which is
 * 12 dp higher than BottomOffsetLink.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object StartBottomLink: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, margin = 11.5.dp)
        bottom.linkTo(parent.bottom, margin = 44.dp)
    }
}
