/*
 * For a given reference, returns a block putting an element's bottom 4 dp above it and centering
 * it on that reference, not the parent.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedBottomConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedBottomConstraints@{
        {
            val b = this@signedBottomConstraints
            bottom.linkTo(b.bottom, 4.dp)
            centerHorizontallyTo(b)
        }
    }
