/*
 * Called on a reference, returns a block centering an element in its parent and setting its top
 * 5.5 dp below the reference's top.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedAwardTopConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedAwardTopConstraints@{
        {
            val bg = this@signedAwardTopConstraints
            centerHorizontallyTo(parent)
            top.linkTo(bg.top, 5.5.dp)
        }
    }
