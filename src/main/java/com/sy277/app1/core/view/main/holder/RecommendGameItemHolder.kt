/*
 * Shows a block of games as a horizontal pager. The data list is cut into pages of lineNum games,
 * and each page stacks its games as 84 dp GameItem rows. The pager state is remembered in the
 * composition and reads its page count from the chunked list.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.c3
import com.sy277.jp.component.GameItem
import com.sy277.jp.white

/** A paged block of games under its title, lineNum games per page, swiped sideways. */
class RecommendGameItemHolder(context: Context?) : ComposeItemHolder<YXVo>(context) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content(item: YXVo) {
        // A lineNum of zero or less falls back to three games a page, which also keeps chunked
        // from throwing, since it needs a positive size.
        val perPage = if (item.lineNum > 0) item.lineNum else 3
        // For example, seven games with lineNum 3 give pages of 3, 3 and 1, so the last page holds
        // the remainder; an empty data list gives zero pages, and only the title shows.
        val pages = item.data.chunked(perPage)
        val state = rememberPagerState { pages.size }
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
        ) {
            if (item.title.isNotEmpty()) {
                TB(item.title, 16f, c3, Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
            }
            HorizontalPager(state) { p ->
                Column(Modifier.fillMaxWidth()) {
                    pages[p].forEach { vo ->
                        GameItem(
                            vo,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 11.5.dp, vertical = 5.dp)
                                .height(84.dp)
                        )
                    }
                }
            }
        }
    }
}
