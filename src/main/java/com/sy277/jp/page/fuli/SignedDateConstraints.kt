/*
 * Called on a reference, yields a block centering an element vertically on it and starting it 2 dp
 * after the reference's end.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedDateConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedDateConstraints@{
        {
            val d = this@signedDateConstraints
            centerVerticallyTo(d)
            start.linkTo(d.end, 2.dp)
        }
    }
