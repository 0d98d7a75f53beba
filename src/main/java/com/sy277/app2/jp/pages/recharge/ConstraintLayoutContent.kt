/*
 * Builds one row of a reward list as the content of a constraint layout: an icon, a description, a
 * "+" sign with the amount from p.first and a unit label, and a status button chosen from
 * p.second. On each run it writes contentTracker so the measure policy, which reads it, measures
 * again. It also marks the composition source and clears the scope before creating new references.
 * After each successful composition, a SideEffect hands scope, start, end and channel to
 * CaptureConstraintSet. The suppressions let this code reach internal members of the constraint
 * layout library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.recharge

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sy277.app1.view.CaptureConstraintSet
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.C9
import com.sy277.jp.RCS
import com.sy277.jp.White
import com.sy277.jp.ext.click

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val p: Pair<Int, Int>,
    private val vm: RechargeRewardVM,
    private val idx: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing here, even the same Unit, pairs with the read in
        // ConstraintLayoutMeasurePolicy.measure, so running this content again also triggers a new
        // measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is changed, so any other value set elsewhere is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints left by the previous run so createRefs starts
        // over; without it, old entries would pile up on each recomposition.
        scope.reset()
        with(scope) {
            // The six references are taken by position, so their order must match the six names.
            val (icon, desc, money, yuan, buy, btn) = scope.createRefs()
            // The icon has no links of its own; the description and the "+" sign are placed
            // relative to it.
            Image(
                painterResource(id = com.sy277.app.R.mipmap.rr_fulibi),
                contentDescription = null,
                modifier = Modifier
                    .size(38.dp)
                    .constrainAs(icon) {

                    }
            )
            TB("\u8bf7\u9886\u53d6\u5ba0\u7c89\u65e5\u7684\u6d3b\u52a8\u5956\u52b1", 13.5f, C3, Modifier.constrainAs(desc) {
                start.linkTo(icon.end)
                top.linkTo(icon.top)
            })
            TB("+", 11.5f, C3, Modifier.constrainAs(money) {
                start.linkTo(icon.end)
                bottom.linkTo(yuan.bottom)
            })
            // The amount is p.first as plain digits, so 50 shows as "50". Its bottom is pinned to
            // the parent bottom, and "+" and the unit label align to it, so all three share one
            // baseline at the bottom of the row.
            TB(
                p.first.toString(),
                17.5f,
                Color(0xFFEA1A1D),
                Modifier.constrainAs(yuan) {
                    start.linkTo(money.end)
                    bottom.linkTo(parent.bottom)
                })
            TB(
                I18nHelper.getStr(com.sy277.app.R.string.fulibi),
                11.5f,
                C3,
                Modifier.constrainAs(buy) {
                    start.linkTo(yuan.end)
                    bottom.linkTo(yuan.bottom)
                })
            // 1: already claimed, 10: expired, anything else: claimable
            val (labelRes, bgColor) = when (p.second) {
                1 -> com.sy277.app.R.string.yilingqu to Color(0xFFFFC27D)
                10 -> com.sy277.app.R.string.yiguoqi to C9
                else -> com.sy277.app.R.string.lingqu to Color(0xFFFFA33A)
            }
            // Taps reach vm.getReward(idx) only when p.second is 0. Other values outside 1 and 10 look
            // claimable but ignore taps.
            Box(
                modifier = Modifier
                    .constrainAs(btn) {
                        // The button sits 10dp in from the parent end and is centered vertically,
                        // independent of the text column.
                        end.linkTo(parent.end, 10.dp)
                        centerVerticallyTo(parent)
                    }
                    .width(62.dp)
                    .height(28.dp)
                    .background(color = bgColor, shape = RCS)
                    .click(enabled = (p.second == 0)) { vm.getReward(idx) },
                contentAlignment = Alignment.Center
            ) {
                // The label comes from the same when branch as the background, so the text and
                // color always match.
                TB(I18nHelper.getStr(labelRes), 13.5f, White)
            }
        }
        // remember keeps one capture object until scope or channel changes. SideEffect runs it
        // after each composition that commits, so constraints are read only once this run's
        // content exists.
        SideEffect(remember(scope, channel) { CaptureConstraintSet(scope, start, end, channel) })
    }
}
