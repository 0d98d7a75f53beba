/*
 * Holds four fixed composable item bodies, each typed as a LazyItemScope lambda so it can be
 * handed straight to a lazy list item as its content.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable item contents used by the plus screen's lazy list.
 */
object ComposableSingletonsPlusScreenKt {
    internal val lambda2142514134: @Composable LazyItemScope.() -> Unit = {
        PlusTitle()
    }

    /**
     * The 10 dp spacer puts a gap before the tips content.
     */
    internal val lambda371510748: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(10.dp))
        PlusTips()
    }

    /**
     * An empty box whose only effect is a full-width gap 10 dp high.
     */
    internal val lambda619478942: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
        )
    }

    internal val lambda_1651988803: @Composable LazyItemScope.() -> Unit = {
        PlusQuanYi1()
    }

}
