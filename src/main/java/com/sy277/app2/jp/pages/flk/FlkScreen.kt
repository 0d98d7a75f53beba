/*
 * Shows the welfare-card purchase page. The page state is held by FlkVM: the tabs, the chosen tab
 * and goods, the status text, the rule lines and one owned flag per card kind. Taps on a tab, on a
 * goods item, on the reward button or on the buy button call back into the view model, which
 * updates that state. The data is requested once, when the screen enters composition.
 */
package com.sy277.app2.jp.pages.flk

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.jp.PageRoutes
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T5m
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.c1A
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cff4f5b
import com.sy277.jp.cfff7f6
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * VIP welfare-card page (route 1): the card kinds as tabs, the expiry text of the chosen kind,
 * its daily reward while the card is owned, its goods to choose from, the rules, and a buy button
 * that hands the chosen goods to the checkout. The header links to the records (route 2).
 */
@Composable
fun FlkScreen() {
    val vm: FlkVM = viewModel()
    val act = LocalActivity.current
    val context = LocalContext.current
    val tabs = remember { vm.tabs }
    val tabIndex = remember { vm.tabIndex }
    val goodIndex = remember { vm.goodIndex }
    val selectedTab = remember { vm.selectedTab }
    val flk = remember { vm.flk }
    val descriptions = remember { vm.descriptions }
    // The owned flag of the kind shown in the current tab.
    val owned = when (tabIndex.intValue) {
        // The tab index maps onto the flags: index 1 reads flk2, index 2 reads flk3, and 0 or any
        // other value reads flk1.
        1 -> vm.flk2.value
        2 -> vm.flk3.value
        else -> vm.flk1.value
    }

    // The list takes weight(1f), so the buy button below it stays pinned at the bottom instead of
    // scrolling away.
    Column(
        Modifier
            .background(Color(0xFFF8F8F8))
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(white)
        ) {
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click { act?.finish() }
                    .padding(16.dp)
            )
            T(I18nHelper.getStr(R.string.flk_title), 17f, c1A, Modifier.align(Alignment.Center), true)
            // When there is no activity, the jump falls back to the composition's context.
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .click { JPActivity.jump(PageRoutes.VIP_FULICARD_RECORD, act ?: context, true) }
            ) {
                T(I18nHelper.getStr(R.string.goumaijilu), 14f, c6)
            }
        }
        LazyColumn(
            Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Fixed keys keep each section's item identity stable when the list recomposes.
            item(key = "tabs") {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(white),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tab gets an equal share of the width. The click is disabled on the
                    // selected tab, so changeTab is only called with a different index.
                    tabs.forEachIndexed { i, item ->
                        val selected = i == tabIndex.intValue
                        Box(
                            Modifier
                                .weight(1f)
                                .height(48.dp)
                                .click(!selected) { vm.changeTab(i) },
                            contentAlignment = Alignment.Center
                        ) {
                            T5(item.title ?: "", 15.5f, if (selected) cff4f5b else c6)
                        }
                    }
                }
            }
            item(key = "status") {
                // The first padding is the 12dp outer margin. The second padding, applied after
                // the background, is the 14dp inner space of the pink box.
                Row(
                    Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .background(cfff7f6, RCS10)
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    T5(flk.value, 14f, c3, Modifier.weight(1f))
                    // The reward button appears only when the card kind of the current tab is
                    // owned.
                    if (owned) {
                        Box(
                            Modifier
                                .background(cff4f5b, RCS)
                                .click { vm.getReward() }
                                .padding(horizontal = 14.dp, vertical = 5.dp)
                        ) {
                            T5(I18nHelper.getStr(R.string.lingqu), 13.5f, white)
                        }
                    }
                }
            }
            item(key = "goods") {
                Row(
                    Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // When selectedTab holds no value, or its list is absent, the row draws
                    // nothing. Otherwise the goods share the width equally, with 8dp gaps between
                    // them.
                    selectedTab.value?.list?.forEachIndexed { i, good ->
                        val selected = i == goodIndex.intValue
                        // Unselected goods get a white border on a white background, so the
                        // selected border does not change any item's size.
                        Column(
                            Modifier
                                .weight(1f)
                                .background(white, RCS10)
                                .border(1.dp, if (selected) cff4f5b else white, RCS10)
                                .click { vm.changeGood(i) }
                                .padding(vertical = 14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A goods item without a title falls back to the day count. For
                            // example, days = 30 gives the f1tian string formatted with 30.
                            T5(good.title ?: I18nHelper.getStr1(R.string.f1tian, good.days), 14f, c3)
                            Space(6)
                            // price is a whole number of CNY, so price 30 shows as "¥30".
                            T5("¥${good.price}", 18f, cff4f5b)
                        }
                    }
                }
            }
            item(key = "descTitle") {
                T5(
                    I18nHelper.getStr(R.string.guizeshuoming), 15f, c3,
                    Modifier.padding(start = 12.dp, top = 18.dp, bottom = 6.dp)
                )
            }
            // The keys run "desc0", "desc1" and so on, following the position of each rule line.
            items(descriptions.size, key = { "desc$it" }) {
                T5m(descriptions[it], 12.5f, c6, Modifier.padding(horizontal = 12.dp, vertical = 3.dp))
            }
        }
        // The buy button sits outside the list, so it shows even when no goods are loaded.
        Box(
            Modifier
                .padding(horizontal = 40.dp, vertical = 14.dp)
                .fillMaxWidth()
                .height(42.dp)
                .background(cff4f5b, RCS)
                .click { vm.buyFlk(act ?: context) },
            contentAlignment = Alignment.Center
        ) {
            T5(I18nHelper.getStr(R.string.lijikaitong), 15.5f, white)
        }
    }
    LaunchedEffect(Unit) {
        // Runs once per entry into composition and is not repeated on recomposition.
        vm.getFlkData()
    }
}
