/*
 * Places an element beside an icon, with its start 10dp after the icon's end and its top 6dp below
 * the icon's top.
 */
package com.sy277.jp.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GameItemLeftIconTopConstraints(
    private val icon: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit>{

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope){
            top.linkTo(icon.top, margin = 6.dp)
            start.linkTo(icon.end, margin = 10.dp)
        }
    }
}
