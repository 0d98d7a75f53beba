/*
 * Called on a reference, returns a block centering an element vertically on it, its start 5 dp
 * past the reference's end.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedTextConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedTextConstraints@{
        {
            val t = this@signedTextConstraints
            centerVerticallyTo(t)
            start.linkTo(t.end, 5.dp)
        }
    }
