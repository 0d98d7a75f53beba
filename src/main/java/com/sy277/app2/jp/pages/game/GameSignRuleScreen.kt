/*
 * Renders a static rules page: a 48dp top bar with a back icon and a centered heading, above a
 * scrolling list of section headings and body paragraphs. GameSignRuleScreen lists fixed string
 * resource ids in display order and passes each to GameSignRuleTitle or GameSignRuleItem. Both
 * resolve their text through I18nHelper.getStr and share an 11.5dp horizontal inset. The only
 * state held is the list's scroll position.
 */
package com.sy277.app2.jp.pages.game

import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1A
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.white

@Composable
fun GameSignRuleScreen() {
    // Remembered so the scroll offset survives recomposition while the screen is shown.
    val listState = rememberLazyListState()
    // Can be null when the composable is not hosted by an activity; the back click then does
    // nothing because of the safe call.
    val activity = LocalActivity.current

    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
        ) {
            // Modifier order matters: size sets a 48dp touch target, click covers all of it, then
            // 16dp padding on each side leaves the icon drawn at 16dp (48 - 2×16).
            Image(
                painter = painterResource(id = R.mipmap.back_black),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .click { activity?.finish() }
                    .padding(16.dp)
            )

            // Aligned to the Box center, so the heading stays centered on the full width whatever
            // the back icon takes on the left.
            T(
                text = I18nHelper.getStr(R.string.qdhdgzsm),
                size = 17f,
                color = c1A,
                modifier = Modifier.align(Alignment.Center),
                true
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // Items appear in the order written: heading, paragraph, heading, three paragraphs,
            // heading, paragraph. A new rule is added by inserting an item with its resource id at
            // the wanted position.
            item { GameSignRuleTitle(R.string.hdnr) }
            item { GameSignRuleItem(R.string.wanjiaqiandao) }
            item { GameSignRuleTitle(R.string.hdgz) }
            item { GameSignRuleItem(R.string.qiandao_order_jinbi) }
            item { GameSignRuleItem(R.string.qiandao_order_dikouquan) }
            item { GameSignRuleItem(R.string.qiandao_order_chongzhijifen) }
            item { GameSignRuleTitle(R.string.qt) }
            item { GameSignRuleItem(R.string.gongtong) }
        }
    }
}

@Composable
fun GameSignRuleTitle(
    @StringRes id: Int,
) {
    // Padding comes before fillMaxWidth, so the content width is the parent width minus 23dp;
    // height is fixed at 34dp.
    Box(
        modifier = Modifier
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
            .fillMaxWidth()
            .height(34.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        T6(
            txt = I18nHelper.getStr(id),
            size = 17f,
            color = c3,
        )
    }
}


@Composable
fun GameSignRuleItem(
    @StringRes id: Int,
) {
    // Unlike the fixed-height title, wrapContentHeight lets a paragraph grow with its text.
    Box(
        modifier = Modifier
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        Tm(
            txt = I18nHelper.getStr(id),
            size = 13.5f,
            color = c6,
            lines = 6,
        )
    }
}
