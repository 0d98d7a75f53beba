/*
 * For a given reference, returns a block setting only an element's top, 8 dp below the reference's
 * bottom, with no horizontal constraint.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedTopConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedTopConstraints@{
        {
            val t1 = this@signedTopConstraints
            top.linkTo(t1.bottom, 8.dp)
        }
    }
