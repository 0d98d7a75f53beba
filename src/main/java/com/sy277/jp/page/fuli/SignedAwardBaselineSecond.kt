/*
 * Called on a reference, returns a ConstrainScope block aligning the element's baseline to the
 * reference's baseline.
 */
package com.sy277.jp.page.fuli

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private val signedAwardBaselineSecond: ConstrainedLayoutReference.() -> ConstrainScope.() -> Unit =
    signedAwardBaselineSecond@{
        {
            baseline.linkTo(this@signedAwardBaselineSecond.baseline)
        }
    }
