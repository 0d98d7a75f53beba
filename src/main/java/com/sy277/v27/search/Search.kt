/*
 * Lazy-list item rendering search result tips from a fixed, non-localized text literal.
 */
package com.sy277.v27.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val searchResultTipsItem: @Composable LazyItemScope.() -> Unit = {
    SearchResultTips(text = "#上面是全部结果了#")
}
