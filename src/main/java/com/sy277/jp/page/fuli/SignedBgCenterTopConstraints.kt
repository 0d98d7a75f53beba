/*
 * With a reference as receiver, returns a block centering an element in the parent and pinning its
 * top 12.5 dp below the reference's top.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedBgCenterTopConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedBgCenterTopConstraints@{
        {
            val bg = this@signedBgCenterTopConstraints
            centerHorizontallyTo(parent)
            top.linkTo(bg.top, 12.5.dp)
        }
    }
