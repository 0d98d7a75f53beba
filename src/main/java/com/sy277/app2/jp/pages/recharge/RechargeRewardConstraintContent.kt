/*
 * Draws one reward row inside a caller-supplied ConstraintLayout scope: a coin icon, a title, a
 * "+amount" line with its unit label, and a status tag. The reward pair holds the amount in first
 * and a status code in second, and the status picks the tag's text and color. A tap on the tag
 * goes to the view model, and the change to its list drives the next composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.recharge

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sy277.app.R
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.white
import com.sy277.jp.ext.click

/**
 * idx must be the row's position in vm.list, because it is passed unchanged to getReward.
 */
class RechargeRewardConstraintContent(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val reward: Pair<Int, Int>, private val vm: RechargeRewardVM, private val idx: Int)
{

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        with(scope) {
        // Read before reset and compared at the end, so onHelpersChanged runs only when building
        // this content changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and helpers from the previous pass, so createRefs starts fresh on each
        // recomposition.
        reset()
        val (iamgeRef, titleRef, plusRef, valueRef, descRef, tagRef) = createRefs()
        // Maps the reward status to its label and tag color
        fun getRewardType(rewardIdx: Int): Pair<Int, Color> =
            when (rewardIdx) {
                // Status 1 gets the yilingqu label, status 10 gets the yiguoqi label in c9, and
                // every other value, 0 included, gets the lingqu label. For example, Pair(180, 10)
                // shows a c9 tag.
                1 -> Pair(R.string.yilingqu, Color(0xFFFFC27D))
                10 -> Pair(R.string.yiguoqi, c9)
                else -> Pair(R.string.lingqu, Color(0xFFFFA33A))
            }
        Image(
            painter = painterResource(id = R.mipmap.rr_fulibi),
            null,
            modifier = Modifier
                .size(38.dp)
                .constrainAs(iamgeRef) {
                    // Both horizontal sides are linked and the bias is left at its default, so the
                    // 38dp icon is centered between the 15dp start margin and the parent end.
                    start.linkTo(parent.start, 15.dp)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.wrapContent
                },
        )
        TB(txt = "请领取宠粉日的活动奖励", size = 13.5f, color = c3, modifier = Modifier.constrainAs(titleRef) {
            start.linkTo(iamgeRef.end, 15.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // The title is centered vertically in the space between the parent top and a point
            // 20dp above the icon.
            bottom.linkTo(iamgeRef.top, 20.dp)
            top.linkTo(parent.top)
            height = Dimension.wrapContent
        })
        TB(txt = "+", size = 11.5f, color = c3, modifier = Modifier.constrainAs(plusRef) {
            start.linkTo(iamgeRef.end, 15.dp)
            end.linkTo(valueRef.start, 3.dp)
            width = Dimension.wrapContent
            top.linkTo(iamgeRef.top)
            bottom.linkTo(iamgeRef.bottom, 0.dp)
            height = Dimension.wrapContent
        })

        // Shows the amount as plain digits, for example 430 for Pair(430, 0).
        TB(
            txt = reward.first.toString(),
            size = 17.5f,
            color = Color(0xFFEA1A1D),
            modifier = Modifier.constrainAs(valueRef) {
                start.linkTo(plusRef.end, 1.dp)
                centerVerticallyTo(plusRef)
            },
        )
        TB(txt = I18nHelper.getStr(R.string.fulibi), size = 11.5f, color = c3, modifier = Modifier.constrainAs(descRef) {
            start.linkTo(valueRef.end, 1.dp)
            end.linkTo(parent.end)
            centerVerticallyTo(valueRef)
        })
        // The tag has a fixed size of 62 by 28dp. Its click works only for status 0, and the view
        // model then sets that status to 1, so on recomposition the tag shows the yilingqu label.
        Box(modifier = Modifier
            .constrainAs(tagRef) {
                end.linkTo(parent.end, 15.dp)
                start.linkTo(parent.start)
                width = Dimension.wrapContent
                bottom.linkTo(parent.bottom)
                top.linkTo(parent.top)
                height = Dimension.wrapContent
            }
            .width(62.dp)
            .height(28.dp)
            .background(getRewardType(reward.second).second, RCS)
            .click(reward.second == 0) { vm.getReward(idx) },
            contentAlignment = Alignment.Center) {
            TB(txt = I18nHelper.getStr(getRewardType(reward.second).first), size = 13.5f, color = white)
        }
        // SideEffect runs the callback only after this composition has been applied.
        if (helpersHashCode != scope.helpersHashCode) SideEffect(onHelpersChanged)
    }
    }
}
