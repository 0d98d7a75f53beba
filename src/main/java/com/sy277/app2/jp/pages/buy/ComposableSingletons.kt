/*
 * Holds composable lambdas, created once, that draw the deal header, the goods header and the deal
 * footer as lazy list items.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    object BaseBuyScreen {
        val headerLambda: @Composable LazyItemScope.() -> Unit = {
            DealHeader()
        }
        val goodHeaderLambda: @Composable LazyItemScope.() -> Unit = {
            GoodHeader()
        }
        val footerLambda: @Composable LazyItemScope.() -> Unit = {
            DealFooter()
        }

    }
}
