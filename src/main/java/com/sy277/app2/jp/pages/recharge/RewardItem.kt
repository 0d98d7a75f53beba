/*
 * Draws one row of the recharge-reward list from an (amount, state) pair. The state picks the
 * tag's label and colour, the amount follows "+", and tapping the tag calls vm.getReward with the
 * row's index. The row holds no state and changes only when the caller passes a new pair.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.RCS15
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * One reward of the recharge-reward page: the coin icon, the note, "+amount 福利币", and the
 * state tag (0 claim, 1 claimed, 10 expired); only an unclaimed reward can be tapped.
 */
@Composable
fun RewardItem(vm: RechargeRewardVM, idx: Int, reward: Pair<Int, Int>) {
    // Any state other than 1 or 10 falls to the claim label. For example, (20, 0) shows "+20" with
    // the claim tag, and (20, 1) shows the claimed tag.
    val (label, tagColor) = when (reward.second) {
        1 -> R.string.yilingqu to Color(0xFFFFC27D)
        10 -> R.string.yiguoqi to c9
        else -> R.string.lingqu to Color(0xFFFFA33A)
    }
    // The first padding is the outer margin (11.5dp at the sides, 5dp between rows) outside the
    // rounded card. The second 15dp padding insets the icon and tag inside the 66dp card.
    Row(
        Modifier
            .padding(horizontal = 11.5.dp, vertical = 5.dp)
            .background(Color(0xFFFFF7E5), RCS15)
            .fillMaxWidth()
            .height(66.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(painterResource(R.mipmap.rr_fulibi), null, Modifier.size(38.dp))
        // weight(1f) gives the text all the width left after the 38dp icon and the 62dp tag, which
        // pushes the tag to the end.
        Column(
            Modifier
                .padding(start = 15.dp)
                .weight(1f)
        ) {
            TB("请领取宠粉日的活动奖励", 13.5f, c3)
            Row(verticalAlignment = Alignment.CenterVertically) {
                TB("+", 11.5f, c3)
                TB(reward.first.toString(), 17.5f, Color(0xFFEA1A1D), Modifier.padding(horizontal = 1.dp))
                TB(I18nHelper.getStr(R.string.fulibi), 11.5f, c3)
            }
        }
        Box(
            Modifier
                .width(62.dp)
                .height(28.dp)
                .background(tagColor, RCS)
                .click(reward.second == 0) { vm.getReward(idx) },
            contentAlignment = Alignment.Center
        ) {
            TB(I18nHelper.getStr(label), 13.5f, white)
        }
    }
}
