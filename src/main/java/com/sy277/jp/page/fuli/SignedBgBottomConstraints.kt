/*
 * For a given reference, builds a block centering an element in its parent and placing its bottom
 * 9 dp above the reference's bottom.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedBgBottomConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedBgBottomConstraints@{
        {
            val bg = this@signedBgBottomConstraints
            centerHorizontallyTo(parent)
            bottom.linkTo(bg.bottom, 9.dp)
        }
    }
