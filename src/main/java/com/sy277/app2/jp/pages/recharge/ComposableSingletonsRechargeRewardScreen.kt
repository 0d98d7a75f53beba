/*
 * Holds two shared composable lambdas for lazy-list items, each calling Space with a fixed
 * argument.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sy277.app2.jp.compounent.Space

object ComposableSingletonsRechargeRewardScreen {
    /**
     * JvmField exposes this as a static field with no getter.
     */
    @JvmField
    val lambda1041989502: @Composable LazyItemScope.() -> Unit = {
        Space(5)
    }
    /**
     * Passes 50 instead of 5.
     */
    @JvmField
    val lambda761931669: @Composable LazyItemScope.() -> Unit = {
        Space(50)
    }
}
