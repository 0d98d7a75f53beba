/*
 * Shows a full-screen list of exclusive activities under a header with a back button and a
 * localized title. The entries come from BaseJPGameVM.gg, converted by DetailActivityVo.from once,
 * when the composable first enters composition. They are held in a remembered snapshot list, so
 * filling it from the LaunchedEffect recomposes the LazyColumn. Tapping an entry opens its url in
 * BrowserActivity.
 */
package com.sy277.app2.jp.pages.game.fanli

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.model.game.DetailActivityVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C1A
import com.sy277.jp.RCS12
import com.sy277.jp.ext.click
import com.sy277.jp.page.gd.ActivityItem

// 独家活动Tab
@Composable
fun GameFanliHuoDongScreen() {

    // May be null, and the back button's safe call then does nothing.
    val activity = LocalActivity.current
    val list = remember { mutableStateListOf<GameInfoVo.NewslistBean>() }

    Column(
        modifier = Modifier
            .background(Color(0xFFF8F8F8))
            .systemBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.Companion
                .height(48.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding is applied after size and click, so the whole 48dp square is tappable while
            // the icon draws in the inner 48 - 2 × 16 = 16dp.
            Image(
                painter = painterResource(R.mipmap.back_black),
                contentDescription = null,
                modifier = Modifier.Companion
                    .size(48.dp)
                    .click { activity?.finish() }
                    .padding(16.dp)
            )
            // Centered inside the header by its own align, while the back icon stays at TopStart.
            T(
                I18nHelper.getStr(R.string.dujiahuodong),
                size = 17f,
                color = C1A,
                modifier = Modifier.Companion.align(Alignment.Center),
                isBold = true
            )
        }

        LazyColumn(
            modifier = Modifier.Companion.fillMaxSize(),
        ) {
            // Keys are list positions, so the entry at index 0 always has key 0, and every row
            // shares one content type.
            items(
                count = list.size,
                key = { it },
                contentType = { 1 },
            ) {
                val bean = list[it]
                // Padding comes before background, so each card sits inset by 12dp horizontally
                // and 5dp vertically, and clip uses the same shape so contents stay within the
                // corners.
                Box(
                    modifier = Modifier.Companion
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                        .background(Color(0xFFFFFBF3), RCS12)
                        .clip(RCS12),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ActivityItem(a = bean, cb = { item: GameInfoVo.NewslistBean ->
                        BrowserActivity.newInstance(activity, item.url)
                    })
                }
            }
        }
    }
    //initData
    LaunchedEffect(Unit) {
        // If gg is null, the list stays empty.
        BaseJPGameVM.gg?.let {
            val vo = DetailActivityVo.from(it)
            // An empty result leaves the current entries in place, and clearing first keeps a
            // refill from adding duplicates.
            if (vo.list.isNotEmpty()) {
                list.clear()
                list.addAll(vo.list)
            }
        }
    }
}
