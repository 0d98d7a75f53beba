/*
 * Supplies the content of a ConstraintLayout that uses the inline constraint DSL for a welfare
 * sign-in card. The card has a header with a rules icon, a counter text, a row of per-day cells
 * built from signList, and a gradient sign button with its labels. Each invocation first touches
 * contentTracker and compositionSource and resets the shared scope. It then rebuilds every
 * reference and constraint from the current signDelegate and signList values. After composition, a
 * SideEffect turns the scope into a ConstraintSet and, when it differs from end, moves end into
 * start and offers the new set on channel. The file-level Suppress lets the code reach internal
 * ConstraintLayout and Compose members such as scope.reset, CompositionSource and
 * ConstraintSetForInlineDsl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.jp.page.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.c6
import com.sy277.jp.cf9b82d
import com.sy277.jp.cff6831
import com.sy277.jp.cffd9cc
import com.sy277.jp.white
import com.sy277.jp.ext.click

import kotlinx.coroutines.channels.Channel

/**
 * 福利签到卡片的 ConstraintLayout 内容：标题、签到天数、每日签到列表和签到按钮
 */
internal class FuliSignedConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet>,
    private val end: MutableState<ConstraintSet>,
    private val vm: FuliViewModel,
    private val signDelegate: MutableState<FuliSignVo>,
    private val signList: SnapshotStateList<FuliSignDayVo>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigned at the start of every composition of this content, before any child is
        // declared, so holders of contentTracker can tie their work to content recompositions.
        contentTracker.value = Unit
        // The source is recorded only while still Unknown, so a source already set elsewhere is
        // not overwritten by later compositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints left by the previous composition; without it,
        // createRefs and the chain below would add to the old state instead of replacing it.
        scope.reset()
        with(scope) {
            // Inside the constrainAs blocks below, start and end resolve to the constrain scope's
            // anchors, not to this class's MutableState fields of the same names.
            val (signIcon, dateIcon, signText, signRow, signBtn, signBg, signLogo, signTitle) = scope.createRefs()
            // The packed chain is declared in addition to the start and end links that signBg and
            // signLogo set for themselves further down, so both sets of constraints apply to them.
            scope.createHorizontalChain(signBg, signLogo, chainStyle = ChainStyle.Packed)
            Image(
                painter = painterResource(id = R.mipmap.flt1),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(signIcon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .height(20.dp)
                    .wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )
            Image(
                painter = painterResource(id = R.mipmap.flsm),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .constrainAs(dateIcon) {
                        // remember(vm) keeps the same click lambda across recompositions and
                        // replaces it only when vm changes.
                        centerVerticallyTo(signIcon)
                        start.linkTo(signIcon.end)
                    }
                    .click(remember(vm) {
                        {
                            vm.showRule()
                        }
                    })
            )
            // Both day counts are read from signDelegate.value, so a new FuliSignVo assigned to
            // the state recomposes this text with the new numbers.
            T(
                I18nHelper.getStr1(R.string.qdts, "${signDelegate.value.continueDays}", "${signDelegate.value.totalDays}"),
                12.5f,
                c6,
                Modifier
                    .constrainAs(signText) {
                        top.linkTo(signIcon.bottom)
                        start.linkTo(signIcon.start)
                    }
            )
            // The row keeps a fixed 100dp height even when signList is empty; only its width is
            // split among the cells.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .constrainAs(signRow) {
                        top.linkTo(signText.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Iterating the SnapshotStateList during composition subscribes to it, so adding
                // or removing days recomposes the row; each cell has weight 1f, so with seven
                // entries each takes one seventh of the width.
                for (vo in signList) {
                    // Each day gets its own nested ConstraintLayout, so the refs created inside it
                    // only constrain that cell's children.
                    ConstraintLayout(modifier = Modifier.weight(1f)) {
                        val (icon, day, bg, mask, maskText, maskLine) = createRefs()
                        Image(
                            painter = painterResource(id = if (vo.signed) vo.signedSrcId else vo.signSrcId),
                            contentDescription = null,
                            modifier = Modifier
                                .width(57.5.dp)
                                .height(57.5.dp)
                                .constrainAs(bg) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                },
                        )
                        // A markedSrcId of 0 means no marker, since 0 is never a valid resource
                        // id; a marked day shows only the 36dp centred image and no day label.
                        if (vo.markedSrcId != 0) {
                            Image(
                                painter = painterResource(id = vo.markedSrcId),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(36.dp)
                                    .constrainAs(icon) {
                                        centerTo(bg)
                                    },
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            Image(
                                painter = painterResource(id = vo.normalSrcId),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(17.5.dp)
                                    .height(20.dp)
                                    .constrainAs(icon) {
                                        // The 20dp icon starts 12.5dp from the top and so ends at
                                        // 32.5dp, exactly where the day label below is placed,
                                        // stacking them without overlap.
                                        top.linkTo(parent.top, 12.5.dp)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                contentScale = ContentScale.Fit
                            )
                            T(
                                I18nHelper.getStr1(R.string.mode_text, "${vo.day}"),
                                10f,
                                vo.dayTxtColor,
                                Modifier
                                    .constrainAs(day) {
                                        top.linkTo(parent.top, 32.5.dp)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    }
                            )
                        }

                        // The overlay matches the 57.5dp background and is hidden with alpha 0
                        // rather than left out, so maskText can still link to it on unsigned days.
                        Box(
                            modifier = Modifier
                                .size(57.5.dp)
                                .constrainAs(mask) {
                                    top.linkTo(bg.top)
                                    start.linkTo(bg.start)
                                    end.linkTo(bg.end)
                                    bottom.linkTo(bg.bottom)
                                }
                                .alpha(if (vo.signed) 1f else 0f)
                                .background(color = cffd9cc)
                        )
                        // Sits 2.5dp above the overlay's bottom edge and, like the overlay, is
                        // drawn only when vo.signed is true.
                        T(
                            vo.signedTxt,
                            9f,
                            vo.maskTxtColor,
                            Modifier
                                .alpha(if (vo.signed) 1f else 0f)
                                .constrainAs(maskText) {
                                    bottom.linkTo(mask.bottom, 2.5.dp)
                                    start.linkTo(mask.start)
                                    end.linkTo(mask.end)
                                }
                        )
                        // At 65dp and centred on the 57.5dp background, this image overhangs it by
                        // 3.75dp on every side; it is visible only for entries whose type is 1.
                        Image(
                            painter = painterResource(id = R.mipmap.flmask),
                            contentDescription = null,
                            modifier = Modifier
                                .size(65.dp)
                                .alpha(if (vo.type == 1) 1f else 0f)
                                .constrainAs(maskLine) {
                                    centerTo(bg)
                                },
                        )
                    }
                }
            }
            // The button is anchored to the parent's bottom and centred horizontally. Its click
            // helper receives !isTodaySign as its first argument next to the action that calls
            // vm.actionSign.
            Box(
                modifier = Modifier
                    .width(273.dp)
                    .height(52.5.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(cf9b82d, cff6831)
                        ),
                        shape = RCS
                    )
                    .constrainAs(signBtn) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .click(
                        !signDelegate.value.isTodaySign,
                        remember(vm) {
                            {
                                vm.actionSign()
                            }
                        }
                    ),
            )
            // Linking both top and bottom to the button centres this 20dp image vertically in the
            // 52.5dp button, 76.5dp from the button's start.
            Image(
                painter = painterResource(id = R.mipmap.fldate),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(signBg) {
                        start.linkTo(signBtn.start, 76.5.dp)
                        bottom.linkTo(signBtn.bottom)
                        top.linkTo(signBtn.top)
                    }
                    .height(20.dp)
                    .wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )
            // The label text switches on isTodaySign, and the !! throws if I18nHelper.getStr
            // returns null for the chosen resource.
            TB(
                I18nHelper.getStr(if (signDelegate.value.isTodaySign) R.string.code_68a82265 else R.string.code_68a82266)!!,
                19f,
                white,
                Modifier
                    .constrainAs(signLogo) {
                        start.linkTo(signBg.start, 48.dp)
                        end.linkTo(signBg.end, 20.dp)
                        top.linkTo(signBg.top)
                    }
            )
            // Placed by fixed offsets from the button, 112dp from its start and 4dp from its top,
            // rather than through the chain.
            T(
                I18nHelper.getStr1(R.string.code_68a82249, signDelegate.value.total),
                12.5f,
                white,
                Modifier
                    .constrainAs(signTitle) {
                        start.linkTo(signBtn.start, 112.dp)
                        top.linkTo(signBtn.top, 4.dp)
                    }
            )
        }
        // SideEffect runs after each composition that is applied. remember(scope, channel) keeps
        // one lambda instance until either of them changes.
        SideEffect(remember(scope, channel) {
            {
                // 把最新的内联约束交给动画通道
                val constraintSet = ConstraintSetForInlineDsl(scope)
                // Only a set that is not equal to end.value is forwarded. This block does not
                // update end, so later compositions keep comparing against the same end until it
                // is changed elsewhere.
                if (constraintSet != end.value) {
                    // The current target becomes the new starting point before the next set is
                    // offered, so a transition can run from the previous layout to the new one.
                    start.value = end.value
                    // trySend does not suspend; if the channel is full or closed the set is
                    // dropped, and the result is ignored here.
                    channel.trySend(constraintSet)
                }
            }
        })
    }
}
