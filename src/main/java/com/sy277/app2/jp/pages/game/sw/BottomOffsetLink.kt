/*
 * Reusable constraint block that pins an element's bottom edge 32 dp above the parent's bottom.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomOffsetLink: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, margin = 32.dp)
    }
}
