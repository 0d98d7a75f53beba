/*
 * Places an element 12 dp from the parent's start and 17.5 dp below its top.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val signedTitleConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 12.dp)
    top.linkTo(parent.top, 17.5.dp)
}
