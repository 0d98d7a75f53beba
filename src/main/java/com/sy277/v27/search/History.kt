/*
 * Two chip composables for the search screen: one for history entries and one for suggested
 * searches, both with the same margin, background and inner padding. Tapping a chip puts its text
 * into `SearchEditor.edit` before telling the view model. If that editor is null, the text is
 * skipped but the view model is still called. A history chip can also show a delete icon that
 * removes its entry.
 */
package com.sy277.v27.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.jp.RCS
import com.sy277.jp.c2
import com.sy277.jp.white
import com.sy277.jp.ext.click

@Composable
internal fun ClickHistoryItem(
    s: String,
    isDelete: Boolean,
    vm: SearchVM = viewModel()
) {
    // The outer 5dp padding sits outside the background, as spacing between chips. The 12dp
    // padding is applied after the background, so it insets the content inside the chip.
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .wrapContentWidth()
            .height(28.dp)
            .background(color = white, shape = RCS)
            .padding(horizontal = 12.dp)
            .click { SearchEditor.edit?.setText(s);vm.historyClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = s, color = c2, fontSize = 13.sp)
        // Only drawn when `isDelete` is true. Its own click passes `s` to `removeHistory`, so the
        // entry is matched by its text.
        if (isDelete) Image(
            painter = painterResource(id = R.mipmap.ic_game_search_history_delete),
            contentDescription = null, modifier = Modifier
                .click { vm.removeHistory(s) }
                .padding(start = 6.dp)
                .size(16.dp)
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ClickSearchItem(
    s: String,
    isHot: Boolean,
    pic: String? = null,
    vm: SearchVM = viewModel()
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .wrapContentWidth()
            .height(28.dp)
            .background(color = white, shape = RCS)
            .padding(horizontal = 12.dp)
            .click { SearchEditor.edit?.setText(s);vm.reCiClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only show the icon when the picture is a web URL
        if (pic != null && pic.run { startsWith("http") && contains("://") }) {
            GlideImage(
                model = pic,
                contentDescription = null, modifier = Modifier
                    .padding(end = 2.dp)
                    .size(18.dp)
            )
        }
        // When an icon is shown, it sits before this text with a 2dp gap.
        Text(text = s, color = c2, fontSize = 13.sp)
    }
}
