package com.sy277.app2.jp.compounent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.delay

/**
 * Empty space of [width] dp in both directions: a horizontal gap in a Row, a vertical one in a
 * Column.
 */
@Composable
fun Space(width: Int) {
    Spacer(Modifier.size(width.dp))
}

/**
 * Image loaded from [url] (a null or empty url draws nothing inside the modifier's bounds).
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NetImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    GlideImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/**
 * Auto-playing image carousel over [list], 242 dp high: the image of item i is `getUrl(i)`, a tap
 * calls `onClick(i)`. It turns to the next item every 3 s and wraps around without end; dots
 * at the bottom show the current item. One item shows still, without dots.
 */
@Composable
fun <T> Banner(list: List<T>, getUrl: (Int) -> String, onClick: (Int) -> Unit) {
    val count = list.size
    if (count == 0) return
    val looping = count > 1
    // Starts in the middle of a very long run of pages, on a multiple of count so that page % count
    // is the item index.
    val initIndex = if (looping) (Int.MAX_VALUE / 2).let { it - it % count } else 0
    val pagerState = rememberPagerState(initialPage = initIndex) {
        if (looping) Int.MAX_VALUE else 1
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(242.dp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            val index = BannerIndexHelper.getRealIndex(count, page, initIndex)
            NetImage(
                url = getUrl(index),
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onClick(index) },
            )
        }
        if (looping) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = count,
                activeColor = Color.White,
                inactiveColor = Color.White.copy(alpha = 0.5f),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp),
            )
            // Restarts with every page change, so a swipe by hand also gets its full 3 s.
            val dragged = pagerState.interactionSource.collectIsDraggedAsState().value
            LaunchedEffect(pagerState.settledPage, dragged) {
                if (dragged) return@LaunchedEffect
                delay(3000)
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}

/**
 * A row of [pageCount] dots for a pager whose pages repeat every [pageCount] pages; the dot of
 * the current page is drawn in [activeColor], the others in [inactiveColor].
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
) {
    if (pageCount <= 0) return
    val current = BannerIndexHelper.calculateActualIndex(pagerState.currentPage, pageCount)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) { i ->
            Box(
                Modifier
                    .size(6.dp)
                    .background(if (i == current) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
