/*
 * VipPage and VipPlayedGameList both call viewModel() for VipVM, so under the same owner they
 * share one instance and its state. VipPage draws the card status, the daily claim, the tier list
 * and a buy button, and routes its header links through AppNav. A tier tap writes that tier into
 * PlusDialogHelper's fields, while the buy button passes only the context to buyVip. Flags in the
 * view model open the played-games sheet and the claim-success alert.
 */
package com.sy277.v31.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS10
import com.sy277.jp.RCS22
import com.sy277.jp.c2
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.component.TitleBar
import com.sy277.jp.ext.toDate
import com.sy277.jp.white
import com.sy277.v31.route.AppNav

/**
 * The VIP card page: the user's card, the daily reward a card holder claims, the card tiers for
 * sale (one is chosen, PlusDialogHelper keeps its level, price and days) and the purchase. Before
 * the first purchase of a day the games the user played lately are shown (vipPlayedGame).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipPage(vm: VipVM = viewModel()) {
    val context = LocalContext.current
    // Both values are remembered once, so recomposition keeps the same objects. vipIndex is a
    // mutable int state, and writing its intValue redraws the tier highlights.
    val types = remember { vm.types }
    val vipIndex = remember { vm.vipIndex }
    // The page pads for the status and navigation bars itself, because JPVipActivity sets
    // paddingStatusBar to false.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color(0xFFF3F3F3))
    ) {
        // AppNav.back() pops the route stack, or finishes the activity when this page is the only
        // route on it.
        TitleBar(
            title = I18nHelper.getStr(R.string.viphuiyuanzhongxin),
            onBack = { AppNav.back() },
        ) {
            Row {
                // Each link pushes a route onto AppNav's stack, and JPVipActivity then reads
                // AppNav.current and swaps this page for the rules or records page.
                T(I18nHelper.getStr(R.string.guizeshuoming), 12f, c2,
                    Modifier
                        .clickable { AppNav.to(AppNav.VIP_RULE) }
                        .padding(horizontal = 8.dp, vertical = 10.dp))
                T(I18nHelper.getStr(R.string.goumaijilu), 12f, c2,
                    Modifier
                        .clickable { AppNav.to(AppNav.VIP_RECORD) }
                        .padding(horizontal = 8.dp, vertical = 10.dp))
            }
        }
        // weight(1f) gives the list only the height left between the title bar and the buy button,
        // which keeps the button fixed at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            item {
                // info can be null before data arrives. The expiry text is built only when isVip
                // is true; otherwise the not-opened message is shown.
                val info = vm.mVipInfo.value
                Column(
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .background(white, RCS10)
                        .padding(15.dp)
                ) {
                    T(I18nHelper.getStr(R.string.viphuiyuanzhongxin), 16f, c3, isBold = true)
                    T(
                        if (vm.isVip.value) {
                            "${I18nHelper.getStr(R.string.daoqishijian)}：${info?.endtime.toDate()}"
                        } else {
                            I18nHelper.getStr(R.string.ninweikaitongviphuiyuan)
                        },
                        12f, c6, Modifier.padding(top = 6.dp)
                    )
                }
            }
            item {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .background(white, RCS10)
                        .padding(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        T(I18nHelper.getStr(R.string.vip_coupon_1), 14f, c3, isBold = true)
                        T(I18nHelper.getStr(R.string.vip_coupon_2), 12f, c6, Modifier.padding(top = 4.dp))
                    }
                    // Once isGetReward is true, the button turns grey and its click is disabled,
                    // so this button cannot send getCoupon again.
                    val got = vm.isGetReward.value
                    Box(
                        modifier = Modifier
                            .size(90.dp, 32.dp)
                            .background(if (got) Color(0xFFA7A7A7) else Color(0xFFF4B756), RCS22)
                            .clickable(enabled = !got) { vm.getCoupon() },
                        contentAlignment = Alignment.Center
                    ) {
                        T(I18nHelper.getStr(if (got) R.string.yilingqu else R.string.lijilingqu), 13f, white)
                    }
                }
            }
            // Each row compares its index with vipIndex to choose the highlighted fill and the
            // gold border.
            itemsIndexed(types) { index, card ->
                val chosen = vipIndex.intValue == index
                Row(
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 6.dp)
                        .fillMaxWidth()
                        .background(if (chosen) Color(0xFFFDF8F3) else white, RCS10)
                        .border(1.dp, if (chosen) Color(0xFFDAAB57) else Color(0xFFEEEEEE), RCS10)
                        .clickable {
                            // A tap moves the highlight and copies the tier into PlusDialogHelper.
                            // A null vip_level, total or expiry_time falls back to 3, 108 or 30,
                            // so all three fields are set even for a sparse tier.
                            vipIndex.intValue = index
                            PlusDialogHelper.type = card.vip_level ?: 3
                            PlusDialogHelper.rmb = card.total ?: 108
                            PlusDialogHelper.day = card.expiry_time ?: 30
                        }
                        .padding(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        T(card.title ?: "", 14f, c3, isBold = true)
                        // The day label and the price below show 0 when their field is null.
                        T(I18nHelper.getStr1(R.string.f1tian, card.expiry_time ?: 0), 12f, c6)
                    }
                    T("¥${card.total ?: 0}", 18f, Color(0xFFE59B37), isBold = true)
                }
            }
        }
        // The buy button sits outside the LazyColumn and reads no tier. The choice reaches the
        // purchase only through the PlusDialogHelper fields set by the last tap.
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(Color(0xFFF4B756), RCS22)
                .clickable { vm.buyVip(context) },
            contentAlignment = Alignment.Center
        ) {
            // Existing members see the renew label, and everyone else sees the buy-now label.
            T(I18nHelper.getStr(if (vm.isVip.value) R.string.vip_again else R.string.vip_now), 15f, white, isBold = true)
        }
    }
    // The sheet and the alert are drawn after the Column, on top of the page. Each dismiss clears
    // its own flag, since a flag left true would show it again on the next recomposition.
    if (vm.vipPlayedGame.value) {
        ModalBottomSheet(onDismissRequest = { vm.vipPlayedGame.value = false }, content = vipPlayedGameSheetContent)
    }
    if (vm.couponDialog.value) {
        AlertDialog(
            onDismissRequest = { vm.couponDialog.value = false },
            confirmButton = {
                TextButton(onClick = { vm.couponDialog.value = false }) {
                    Text(I18nHelper.getStr(R.string.queding))
                }
            },
            text = { Text(I18nHelper.getStr(R.string.lingquchenggong)) }
        )
    }
    // Keyed on Unit, both loads run each time VipPage enters composition. Because JPVipActivity
    // swaps pages by route, coming back from the rules or records page runs them again.
    LaunchedEffect(Unit) {
        vm.initData()
        vm.getPlayedGame()
    }
}

/**
 * The games the user played lately, shown before a purchase; buying goes on from here.
 */
@Composable
fun ColumnScope.VipPlayedGameList() {
    // Under the same owner this is VipPage's VipVM, so vm.list and vipPlayedGame here are the
    // page's own state.
    val vm: VipVM = viewModel()
    val context = LocalContext.current
    // Games are composed eagerly in the sheet's column rather than lazily, so every entry of
    // vm.list is drawn at once.
    vm.list.forEach { game ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    FragmentHolderActivity.startFragmentInActivity(
                        context,
                        GameDetailFragment.newInstance(game.gameid, game.game_type)
                    )
                }
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetImage(game.gameicon, Modifier.size(44.dp).clip(CircleShape))
            // Only gamename_a is used, and a null name shows blank beside the round icon.
            T(game.gamename_a ?: "", 14f, c3, Modifier.padding(start = 10.dp))
        }
    }
    Box(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .height(44.dp)
            .background(Color(0xFFF4B756), RCS22)
            .clickable {
                // Clearing the flag first closes the sheet, and then the purchase starts with the
                // tier held in PlusDialogHelper.
                vm.vipPlayedGame.value = false
                vm.buyVip(context)
            },
        contentAlignment = Alignment.Center
    ) {
        T(I18nHelper.getStr(R.string.vip_now), 15f, white, isBold = true)
    }
}
