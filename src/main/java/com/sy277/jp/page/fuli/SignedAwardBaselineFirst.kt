/*
 * Given a reference, yields a block lining up an element's text baseline with that reference's
 * baseline.
 */
package com.sy277.jp.page.fuli

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedAwardBaselineFirst: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedAwardBaselineFirst@{
        {
            baseline.linkTo(this@signedAwardBaselineFirst.baseline)
        }
    }
