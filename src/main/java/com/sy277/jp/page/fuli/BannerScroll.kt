package com.sy277.jp.page.fuli

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollBanner(state: PagerState, size: Int) {
    // Pages 0 and size + 1 are wrap-around copies of the last and first item
    val target = when (state.currentPage) {
        0 -> size
        size + 1 -> 1
        else -> state.currentPage + 1
    }
    // Wrap-around copies jump to their real page, e.g. size 3: page 4 goes to page 1.
    state.animateScrollToPage(target)
}
