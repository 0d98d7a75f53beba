/*
 * For a given reference, returns a block that sets only an element's top, 18 dp below the
 * reference's top, with no horizontal constraint.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedBgTopConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedBgTopConstraints@{
        {
            val bg = this@signedBgTopConstraints
            top.linkTo(bg.top, 18.dp)
        }
    }
