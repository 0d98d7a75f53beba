/*
 * Builds the children of two constraint layouts: a coupon block with a stretched background, a
 * count, a yen sign, the amount and a usage label, and a gift-card row with a title, the code and
 * a copy button. Each invocation writes contentTracker, resets the scope, creates fresh refs and
 * attaches constraint blocks that are remembered against the refs and guidelines they use. The
 * coupon content passes its scope, the start/end states and the channel to a side effect after
 * every composition. The card content compares the scope's helpers hash before and after building
 * and calls onHelpersChanged only when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app1.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.T8
import com.sy277.jp.RCS22
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val coupon:Int
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // ConstraintLayoutMeasurePolicy reads this state while measuring, so this write sends
        // measurement through again after the content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content, and a source already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes every recomposition hand out refs in the same order,
        // so remembered constraint blocks keyed on them stay valid.
        scope.reset()
        val (yenRef, amountRef, labelRef) = scope.createRefs()

        // A packed chain keeps the amount and the label stacked as one group instead of spreading
        // them over the height.
        scope.createVerticalChain(amountRef, labelRef,
            chainStyle = ChainStyle.Packed)


        // Guidelines are fractions of the parent width, so on a 300px wide layout g1 sits at about
        // 120.6px and g2 at about 60.3px, half of g1.
        val g1 = scope.createGuidelineFromStart(.402f)
        val g2 = scope.createGuidelineFromStart(.201f)
        // The background gets no constraint, and FillBounds stretches the image to the full width
        // at its own height.
        Image(
            painterResource(R.mipmap.dlg_648_bg_coupon), null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillBounds
        )

        // The initializer still reads the Int property because a local is not in scope in its own
        // initializer, so coupon = 3 gives "共3张".
        val coupon ="共${coupon}张"
        T6(
            txt = "$coupon",
            size = 15.5f,
            color = c3,
            modifier = with(scope) {
                // This ref is created after the destructured ones, so after each reset it gets the
                // same position in the sequence.
                Modifier.constrainAs(
                    scope.createRef(), remember(
                        g1
                    ) {
                        ConstrainCouponText(
                            g1
                        )
                    }, )
            }
        )
        T8(
            txt = "¥", size = 11.5f, color = cff4f5b, modifier = with(scope) {
                Modifier.constrainAs(
                    yenRef, remember(
                        g2, amountRef
                    ) { ConstrainYenSign(g2, amountRef) }, )
            }
        )

        T8(
            txt = "648", size = 20.0f, color = cff4f5b, modifier = with(scope) {
                Modifier.constrainAs(
                    amountRef, remember(
                        labelRef, yenRef, g2
                    ) { ConstrainCouponAmount(labelRef, yenRef, g2) }, )
            }
        )

        T(
            text = "满648元可用",
            size = 10.5f,
            color = c3,
            modifier = with(scope) {
                Modifier.constrainAs(
                    labelRef, remember(
                        amountRef, g1
                    ) { ConstrainCouponLabel(amountRef, g1) }, )
            }
        )

        // SideEffect runs after each committed composition, and the callback object is rebuilt
        // only when scope or channel changes.
        SideEffect(remember(scope, channel) {
            CaptureConstraintSet(scope, start, end, channel)
        })
    }
}

class ConstraintLayoutCardContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val cardNo: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        contentTracker.value = Unit
        // Helpers created below are compared against this to decide whether a remeasure is needed
        val helpersHashCode = scope.helpersHashCode
        // Reset composition tracking state
        scope.reset()
        // Obtain references for this measure pass and create content based on them
        val (bg, tv1, tv2, btn) = scope.createRefs()

        // Only the height is fixed at 35dp, and the width comes from ConstrainCardImage.
        val bgModifier = Modifier
            .height(35.dp)
        Image(
            painter = painterResource(id = R.mipmap.dlg_648_card),
            contentDescription = null,
            modifier = with(scope) { bgModifier.constrainAs(bg, ConstrainCardImage) }
        )

        // The packed chain stacks title and code as one group; it counts as a helper and so
        // affects helpersHashCode.
        scope.createVerticalChain(tv1, tv2, chainStyle = ChainStyle.Packed)

        val tv1Modifier = Modifier
        val tv1Constraints = remember(tv2, bg) { ConstrainCardTitle(tv2, bg) }
        T5("648礼包", 14.5f, c3, with(scope) { tv1Modifier.constrainAs(tv1, tv1Constraints) })

        val tv2Modifier = Modifier
        val tv2Constraints = remember(tv1, bg) { ConstrainCardNumber(tv1, bg) }
        T("礼包码:${cardNo}", 10.5f, c6, with(scope) { tv2Modifier.constrainAs(tv2, tv2Constraints) })

        val btnModifier = Modifier.width(56.dp).height(28.dp)
        // Keying on cardNo builds a new click action when the code changes, so a copy never uses
        // an older code.
        val copyAction = remember(cardNo) { CopyCardNumberClick(cardNo) }
        // constrainAs is applied first, so the background, the RCS22 shape and the click all cover
        // the constrained 56x28dp box, and the label is centered inside it.
        Box(modifier = with(scope) { btnModifier.constrainAs(btn, ConstrainCopyButton) }.background(cff4f5b, RCS22).click(copyAction), contentAlignment = Alignment.Center) {
            T6("复制", 11.5f, white)
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // Deferring the callback to SideEffect calls it only after this composition commits,
            // never while the composition is still running.
            SideEffect(onHelpersChanged)
        }

    }
}
