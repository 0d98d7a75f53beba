/*
 * Places an element beside an icon, with its start 10dp after the icon's end and its bottom 5dp
 * above the icon's bottom.
 */
package com.sy277.jp.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftIconBottomConstraints(
    private val icon: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit>{

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            bottom.linkTo(icon.bottom, margin = 5.dp)
            start.linkTo(icon.end, margin = 10.dp)
        }
    }
}
