/*
 * Holds the composables and the click handler for the sections of the PLUS centre list. The
 * LazyItemScope wrappers take builder lambdas that return receiver functions and run them on the
 * item scope. PlusScreenList and plusScreenOnClick share state through PlusDialogHelper: the
 * list's effect stores the chosen card's level, price and days, and the purchase handler then
 * reads that price. The order therefore matters: a card has to be selected and its effect has to
 * run before the purchase button does anything.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS10
import com.sy277.jp.RCS15
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.page.plus.JPPlusActivity
import com.sy277.jp.page.plus.PlusHeaderItem
import com.sy277.jp.page.plus.PlusTips
import com.sy277.jp.page.plus.PlusTitle
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/*
 * The sections of the PLUS centre (PlusScreen), in the order it lists them.
 */

/** The pinned title bar: back and the purchase records. */
@Composable
fun LazyItemScope.PlusScreenHeader(vm: PlusJPVM) {
    // PlusScreenStickyHeader returns a LazyItemScope function, and it is invoked with this item's
    // scope as its receiver.
    PlusScreenStickyHeader(vm).invoke(this)
}

/** The user's card: avatar, name, PLUS tag and expiry date. */
@Composable
fun LazyItemScope.PlusScreenUserCard(
    user: UserInfoVo.DataBean,
    vipLevel: MutableIntState,
    et: MutableLongState,
    etVip: MutableLongState
) {
    Column(Modifier.padding(horizontal = 15.dp)) {
        // The card state is passed through as-is, so changes made by PlusHeaderItem land in the
        // caller's state.
        PlusHeaderItem(user, vipLevel, et, etVip)
    }
}

/** The welfare card (daily gifts and the PLUS day). */
@Composable
fun LazyItemScope.PlusScreenInfo(
    isLeft: MutableState<Boolean>,
    vipLevel: MutableState<Int>,
    fuliIndex: MutableIntState,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: MutableState<PlusDayBean?>
) {
    // Same pattern as the header: the builder's result runs on this item's scope.
    PlusScreenCardsItem(isLeft, vipLevel, fuliIndex, isGetPtb, vm, plusDay).invoke(this)
}

/** PlusHeaderItem for plain values. */
@Composable
fun PlusHeader(user: UserInfoVo.DataBean?, vipLv: Int, et: Long, etVip: Long) {
    // With no user, nothing is drawn and no state is remembered.
    if (user == null) return
    // The remembered holders are created once with the first values. The three writes below
    // replace their contents on each recomposition, so PlusHeaderItem always sees the latest plain
    // arguments.
    val level = remember { mutableIntStateOf(vipLv) }
    val end = remember { mutableLongStateOf(et) }
    val endVip = remember { mutableLongStateOf(etVip) }
    level.intValue = vipLv
    end.longValue = et
    endVip.longValue = etVip
    PlusHeaderItem(user, level, end, endVip)
}

/**
 * The PLUS cards for sale (amount_arr): select is the chosen card's position plus one. The chosen
 * card is what the purchase button buys, so its level, price and days are kept in
 * PlusDialogHelper.
 */
@Composable
fun PlusScreenList(data: PlusPageDataVo?, select: MutableIntState) {
    // A null page or a null amount_arr gives an empty list, which means no cards and no effect
    // update.
    val cards = data?.amount_arr ?: emptyList()
    // The effect reruns whenever the data or the selection changes. The selection is 1-based, so
    // select 2 stores cards[1]. A select of 0 or one past the end makes getOrNull return null, and
    // the helper is left unchanged.
    LaunchedEffect(data, select.intValue) {
        cards.getOrNull(select.intValue - 1)?.let { card ->
            PlusDialogHelper.setType(card.vip_level ?: 0)
            // A missing price or day count is stored as 0.
            PlusDialogHelper.setRmb(card.total ?: 0)
            PlusDialogHelper.setDay(card.expiry_time ?: 0)
        }
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .fillMaxWidth()
            .background(white, RCS15)
            .padding(11.5.dp)
    ) {
        PlusTitle()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Positions shown to the user are index + 1, to match the 1-based select, so 0 can
            // mean nothing chosen.
            cards.forEachIndexed { index, card ->
                val chosen = select.intValue == index + 1
                // weight(1f) gives every card an equal share of the row's width, whatever the
                // number of cards.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(100.dp)
                        .background(if (chosen) Color(0xFFFDF8F3) else white, RCS10)
                        .border(1.dp, if (chosen) Color(0xFFDAAB57) else Color(0xFFEEEEEE), RCS10)
                        .clickable { select.intValue = index + 1 }
                        .padding(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(text = card.title ?: "", color = c3, fontSize = 13.sp)
                    Text(
                        text = "¥${card.total ?: 0}",
                        color = Color(0xFFE59B37),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The day count is formatted into the f1tian string resource; a null count
                    // shows 0.
                    Text(
                        text = I18nHelper.getStr1(R.string.f1tian, card.expiry_time ?: 0),
                        color = c6,
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}

/** What PLUS members get. */
@Composable
fun vipsource() {
    Column(Modifier.padding(horizontal = 15.dp)) {
        // The fully qualified name calls the plus package's PlusQuanYi1 without importing it.
        com.sy277.jp.page.plus.PlusQuanYi1()
    }
}

/** The notes on buying and using PLUS. */
@Composable
fun PlusPay() {
    Column(Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
        PlusTips()
        Spacer(Modifier.size(10.dp))
    }
}

/**
 * The purchase button: pays for the chosen card (PlusDialogHelper) on the purchase page.
 */
fun plusScreenOnClick() {
    // A price of 0 or less opens nothing. That includes the 0 that setRmb stores for a card with
    // no total.
    if (PlusDialogHelper.rmb <= 0) return
    // If the PLUS activity is no longer held, the tap does nothing.
    JPPlusActivity.activity?.let {
        FragmentHolderActivity.startFragmentInActivity(it, PlusPurchaseFragment())
    }
}
