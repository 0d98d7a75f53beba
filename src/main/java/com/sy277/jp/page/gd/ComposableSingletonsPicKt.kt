package com.sy277.jp.page.gd

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One shared lambda instance, reused by callers instead of being rebuilt each composition.
 */
internal object ComposableSingletonsPicKt {
    // 12dp spacer item used in the lazy list of pic.kt
    var lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =  Modifier.size(12.dp)
        )
    }
}
