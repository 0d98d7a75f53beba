/*
 * Builds the PLUS centre's welfare card as a ConstraintLayout body: a 44 dp tab row pinned to the
 * top and a padded column linked under it. Every bit of state comes in from the caller and is only
 * read or written here, so the screen that owns it keeps the selection, the claim flag and the
 * PLUS-day data. Tapping a tab flips isLeft, and that swaps the column's content on the next
 * recomposition. The two claim buttons differ: the daily one goes grey once isGetPtb is true,
 * while the PLUS-day one is always enabled and calls the view model directly.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.RCS22
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.page.plus.PlusDailyButton
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * The PLUS centre's welfare card. The left tab is the daily welfare: three gifts (fuliIndex picks
 * one) and a claim button (members claim, others go to the purchase page; isGetPtb once claimed
 * today). The right tab is the PLUS day: the platform coins of the day (plusDay) and their claim.
 */
fun PlusScreenConstraintContent(
    isLeft: MutableState<Boolean>,
    vipLevel: MutableState<Int>,
    fuliIndex: MutableIntState,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: MutableState<PlusDayBean?>
): @Composable ConstraintLayoutScope.() -> Unit = {
    val scope = this
    val (tabs, body) = scope.createRefs()
    Row(
        modifier = with(scope) {
            // constrainAs is a member of ConstraintLayoutScope, so the modifier is built inside
            // with(scope) to get that receiver inside the Row call.
            Modifier
                .constrainAs(tabs) { top.linkTo(parent.top) }
                .fillMaxWidth()
                .height(44.dp)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both tabs read the same isLeft flag, one of them negated, so exactly one tab is drawn as
        // selected at any time.
        Tab(stringResource(R.string.meirifuli), isLeft.value, Modifier.weight(1f)) { isLeft.value = true }
        Tab(stringResource(R.string.plusvip), !isLeft.value, Modifier.weight(1f)) { isLeft.value = false }
    }
    Column(
        modifier = with(scope) {
            // The body hangs below the tab row, so any change to the row's 44 dp height moves the
            // whole body.
            Modifier
                .constrainAs(body) { top.linkTo(tabs.bottom) }
                .fillMaxWidth()
                .padding(12.dp)
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading isLeft.value here makes the column recompose when either tab is tapped.
        if (isLeft.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The three gifts share fuliIndex and differ only by their number, 1 to 3; the
                // multiplier is read from the view model on each recomposition.
                PlusDailyButton(R.mipmap.plus_d2, 1, fuliIndex, vm.multipiler.floatValue)
                PlusDailyButton(R.mipmap.plus_d2, 2, fuliIndex, vm.multipiler.floatValue)
                PlusDailyButton(R.mipmap.plus_d2, 3, fuliIndex, vm.multipiler.floatValue)
            }
            // The flag is read once, so the button's label and its enabled state cannot disagree
            // within a frame.
            val claimed = isGetPtb.value
            // When the gift is already claimed the button is disabled, so PlusScreenCouponClick
            // runs only while isGetPtb is false.
            ClaimButton(
                stringResource(if (claimed) R.string.yilingqu else R.string.lijilingqu),
                !claimed,
                PlusScreenCouponClick(vipLevel, vm, fuliIndex)
            )
        } else {
            // Before the PLUS-day data arrives, plusDay is null and the amount reads "0.00".
            val total = plusDay.value?.total ?: "0.00"
            Text(text = total, color = Color(0xFFE56A4A), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(text = stringResource(R.string.daibi), color = c6, fontSize = 12.sp)
            // No claimed state is tracked for this tab, so the button stays enabled and every tap
            // calls getPlusDayReward again.
            ClaimButton(stringResource(R.string.lijilingqu), true) { vm.getPlusDayReward() }
        }
    }
}

/**
 * The selected tab is bold, 16 sp and c3; the other is normal weight, 14 sp and c6.
 */
@Composable
private fun Tab(title: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The click sits on the weighted Box rather than the Text, so the whole half of the row is the
    // tap target.
    Box(modifier = modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(
            text = title,
            color = if (selected) c3 else c6,
            fontSize = if (selected) 16.sp else 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * A 160x36 pill: gold when enabled, grey when not, and clickable(enabled) drops taps on the grey
 * one.
 */
@Composable
private fun ClaimButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(top = 12.dp)
            .size(160.dp, 36.dp)
            .background(if (enabled) Color(0xFFF4B756) else Color(0xFFA7A7A7), RCS22)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = white, fontSize = 14.sp)
    }
}
