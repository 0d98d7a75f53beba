/*
 * Aligns an element's start with the title's start and puts its bottom 8dp above the icon's
 * bottom. It shares the title's left edge, while its vertical position follows the icon.
 */
package com.sy277.jp.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftTitleConstraints(
    private val icon: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(icon.bottom, margin = 8.dp)
            start.linkTo(title.start)
        }
    }
}
