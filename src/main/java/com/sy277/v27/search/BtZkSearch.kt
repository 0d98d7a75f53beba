/*
 * Lazy-list item rendering search result tips, with text looked up through I18nHelper from a
 * string resource.
 */
package com.sy277.v27.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

val btZkSearchResultTipsItem: @Composable LazyItemScope.() -> Unit = {
    SearchResultTips(I18nHelper.getStr(R.string.code_68a823cf))
}
