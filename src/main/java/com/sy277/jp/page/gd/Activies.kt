/*
 * Renders the exclusive-activities card on a game detail page. DetailActivities draws a titled,
 * tinted panel with one ActivityItem row for each entry in the observed list, and shows only the
 * first three until the user expands it. Each row passes its bean back through a callback, and the
 * card answers by opening BrowserActivity with that bean's url. The expand state is a remembered
 * boolean local to the card, so it resets if the card leaves the composition.
 */
package com.sy277.jp.page.gd

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.black1
import com.sy277.jp.c8
import com.sy277.jp.RCS12
import com.sy277.jp.white
import com.sy277.jp.ext.click

/**
 * 默认展示3个，更多活动点击展开
 */
@Composable
fun DetailActivities(
    act: Activity,
    activities: SnapshotStateList<GameInfoVo.NewslistBean>
) {
    // Toggling this flag recomposes both the item loop and the toggle button's label below.
    val isExpand = remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 12.dp)
            .padding(bottom = 13.dp)
    ) {
        T6(I18nHelper.getStr(R.string.dujiahuodong), 16f, black1)
        Space(10)
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(0xFFFFFBF3), RCS12)
        ) {
            // Because activities is a SnapshotStateList, adding or removing entries recomposes
            // this loop. Items are filtered by index rather than sliced, so list order is kept.
            // For example, with five entries collapsed, indices 0 to 2 are drawn and 3 to 4 are
            // skipped; expanded, all five are drawn.
            activities.forEachIndexed { index, bean ->
                if (index < 3 || isExpand.value) {
                    ActivityItem(bean) {
                        // it is the bean handed back by ActivityItem, the same object as bean in
                        // this iteration.
                        BrowserActivity.newInstance(act, it.url)
                    }
                }
            }
            // The toggle appears only when something can be hidden; with three or fewer entries
            // all rows show and no button is drawn.
            if (activities.size > 3) {
                Space(14)
                Box(
                    Modifier
                        .width(75.dp)
                        .height(26.dp)
                        .border(1.dp, Color(0xFFF95830), RCS12)
                        .click { isExpand.value = !isExpand.value }
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        if (isExpand.value) I18nHelper.getStr(R.string.detail_collapse_activity)
                        else I18nHelper.getStr(R.string.detail_more_activity)
                        , 11.5f, Color(0xFFF95830))
                }
            }
            // This bottom spacing is added whether or not the toggle was drawn.
            Space(14)
        }
    }
}

@Composable
fun ActivityItem(a: GameInfoVo.NewslistBean, cb: (GameInfoVo.NewslistBean) -> Unit) {
    // The click modifier comes before padding, so the whole 56dp row, padding included, responds
    // to taps.
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .click { cb(a) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.gd_coupon1),
            contentDescription = "",
            Modifier.size(26.dp)
        )
        Space(14)
        Column(
            Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            T5(a.title, 13.5f, black1)
            Space(3)
            T(a.title2, 11.5f, c8)
        }
        // This badge has no click handler of its own, so taps on it are handled by the row's
        // click.
        Box(
            Modifier
                .width(54.dp)
                .height(25.dp)
                .background(Color(0xFFF16D49), RCS12),
            contentAlignment = Alignment.Center
        ) {
            T(I18nHelper.getStr(R.string.chakan), 11.5f, white)
        }
    }
}
