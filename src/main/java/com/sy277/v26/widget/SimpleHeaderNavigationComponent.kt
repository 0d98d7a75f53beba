/*
 * Lays out a 48dp white header in a ConstraintLayout: a rounded search box holding a search icon
 * and the first hint word, plus download and message icons, the message icon badged with the
 * unread count. The hint words and the count are read from HeaderNavigationLayout. Each tap goes
 * through a handler object built around onTab. Part of the placement comes from constraint objects
 * (LogoConstraint, SearchLabelConstraint, TrailingConstraint) passed to constrainAs.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.RCS15
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * The header of the tab pages without menu tabs: a search box showing the first hint word, and the
 * download and message buttons (the latter with the unread count). It reports "search" (after
 * storing the hint as the search text), "download" and "message" through onTab.
 */
@Composable
fun SimpleHeaderNavigationComponent(onTab: (String) -> Unit) {
    // remember keeps the first object read, so a later replacement of HeaderNavigationLayout's
    // field is not picked up; changes made inside that same object still are.
    val searchText = remember { HeaderNavigationLayout.searchText }
    val messageCount = remember { HeaderNavigationLayout.messageCount }
    // Keyed on onTab, so a new callback from the caller rebuilds the three handlers instead of
    // keeping ones bound to the old callback.
    val onSearch = remember(onTab) { SearchTabClickHandler(onTab) }
    val onDownload = remember(onTab) { DownloadTabAction(onTab) }
    val onMessage = remember(onTab) { MessageTabAction(onTab) }
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White)
    ) {
        // The search and download refs are named so that the box and the icons can constrain to
        // each other; the icon and the text take fresh refs because nothing links to them.
        val (search, download, message) = createRefs()
        // A tap passes the first hint word to the search handler, or an empty string when there is
        // none.
        Box(
            Modifier
                .height(34.dp)
                .background(colorResource(id = R.color.ce), RCS15)
                .click { onSearch(searchText.firstOrNull() ?: "") }
                .constrainAs(search, LogoConstraint(download))
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_search_header_gray),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .constrainAs(createRef(), SearchLabelConstraint(search))
        )
        Text(
            text = searchText.firstOrNull() ?: "",
            color = c6,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(createRef()) {
                centerVerticallyTo(search)
                start.linkTo(search.start, margin = 30.dp)
            }
        )
        Image(
            painter = painterResource(id = R.mipmap.download_new),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .click(onDownload)
                .constrainAs(download) {
                    centerVerticallyTo(search)
                    end.linkTo(parent.end, margin = 52.dp)
                }
        )
        Box(Modifier.constrainAs(message, TrailingConstraint(search, download))) {
            Image(
                painter = painterResource(id = R.mipmap.message_new),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .click(onMessage)
            )
            // The badge appears only for a count above 0. For example, a count of 3 draws "3" in a
            // 14dp red circle at the icon's top end.
            if (messageCount.value > 0) {
                Box(
                    Modifier
                        .size(14.dp)
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFEE0000), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    T(messageCount.value.toString(), 9f, white)
                }
            }
        }
    }
}
