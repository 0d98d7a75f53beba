/*
 * Pins an element to the parent's top, centered horizontally.
 */
package com.sy277.jp.page.fuli

import androidx.constraintlayout.compose.ConstrainScope

private val signedCenterConstraints: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(parent.top)
}
