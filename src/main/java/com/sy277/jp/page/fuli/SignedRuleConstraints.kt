/*
 * Given a reference, returns a block placing an element 12 dp from the parent's start, its top 7
 * dp below the reference's bottom.
 */
package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedRuleConstraints: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedRuleConstraints@{
        {
            val t = this@signedRuleConstraints
            start.linkTo(parent.start, 12.dp)
            top.linkTo(t.bottom, 7.dp)
        }
    }
