package com.sy277.jp.page.fuli

import androidx.compose.foundation.pager.PagerState

/**
 * One step of the welfare banner's auto-play: the pager has a long run of pages that repeat every
 * [size] pages, so the next banner is always the next page.
 */
suspend fun fuliBannerPageScroll(state: PagerState, size: Int) {
    if (size > 1) state.animateScrollToPage(state.currentPage + 1)
}
