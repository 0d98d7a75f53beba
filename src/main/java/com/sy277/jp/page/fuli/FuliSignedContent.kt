/*
 * Draws one sign-in day from a FuliSignDayVo inside a ConstraintLayout scope. It shows a
 * background, a sign icon and the date beneath. It also shows either a "+", amount and
 * points-label line or a signed/unsigned text, chosen by the item's type. Every composition resets
 * the scope and creates fresh references, and most children take their placement from remembered
 * constraint objects keyed on bg or rewardRef. After composition, a side effect hands the scope,
 * the start/end states and the channel to CaptureConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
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
import com.sy277.app1.view.CaptureConstraintSet
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.jp.c8
import com.sy277.jp.ce38214
import com.sy277.jp.ce9a456

import kotlinx.coroutines.channels.Channel

class FuliSignedContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val vo: FuliSignDayVo,
) {
    @Composable
    operator fun invoke() {
        // The tracker state is written at the start of every composition of this content.
        contentTracker.value = Unit
        // Only a source still at Unknown is switched to Content; any other value already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope before createRefs, so this pass builds its constraints anew rather than
        // adding to the previous pass's.
        scope.reset()
        // The branch below decides which references get content: dayDate, plusRef, rewardRef and
        // pointsLabel for a nonzero type, and statusText for type 0.
        val (
            bg,
            signIcon,
            statusText,
            dateSingle,
            dayDate,
            rewardRef,
            plusRef,
            pointsLabel,
        ) = scope.createRefs()
        // The packed chain keeps "+", amount and label together as one group, ordered left to
        // right as listed.
        scope.createHorizontalChain(
            plusRef,
            rewardRef,
            pointsLabel,
            chainStyle = ChainStyle.Packed,
        )
        // The background is fixed at 45 by 70 dp and stretched by FillBounds. Only its top is
        // constrained, and most other children position against bg.
        Image(
            modifier = with(scope) {
                Modifier.constrainAs(ref = bg) {
                    top.linkTo(parent.top)
                }
            }
                .width(45.dp)
                .height(70.dp),
            painter = painterResource(
                id = if (vo.isSign) {
                    R.mipmap.flbgsigned
                } else {
                    R.mipmap.flbg
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        // Any nonzero type, for example 1 or -1, shows the small date and reward line; only 0
        // shows the status text.
        if (0 != vo.type) {
            T(
                text = vo.date,
                size = 9.0f,
                color = ce9a456,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = dayDate,
                        constrainBlock = remember(bg) {
                            FuliSignedDayDateConstraint(bg = bg)
                        },
                    )
                },
            )
            T6(
                txt = "+",
                size = 10.0f,
                color = ce38214,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = plusRef,
                        constrainBlock = remember(rewardRef) {
                            FuliSignedPlusConstraint(target = rewardRef)
                        },
                    )
                },
            )
            T6(
                txt = vo.reward.toString(),
                size = 13.5f,
                color = ce38214,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = rewardRef,
                        constrainBlock = remember(bg) {
                            FuliSignedRewardConstraint(target = bg)
                        },
                    )
                },
            )
            T5(
                txt = "积分",
                size = 9.0f,
                color = ce38214,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = pointsLabel,
                        constrainBlock = remember(rewardRef) {
                            FuliSignedPointsConstraint(target = rewardRef)
                        },
                    )
                },
            )
        } else {
            // Type 0 shows 已签 when vo.isSign is true and 未签 otherwise.
            T(
                text = if (vo.isSign) {
                    "已签"
                } else {
                    "未签"
                },
                size = 10.5f,
                color = ce38214,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = statusText,
                        constrainBlock = remember(bg) {
                            FuliSignedStatusConstraint(target = bg)
                        },
                    )
                },
            )
        }
        // The 22 dp icon is emitted after the background, so it is placed, and drawn, on top of
        // it.
        Image(
            modifier = with(scope) {
                Modifier.size(22.dp).constrainAs(
                    ref = signIcon,
                    constrainBlock = remember(bg) {
                        FuliSignedSignIconConstraint(target = bg)
                    },
                )
            },
            painter = painterResource(
                id = if (vo.isSign) {
                    R.mipmap.flsigned
                } else {
                    R.mipmap.flno
                }
            ),
            contentDescription = null,
        )
        // This date appears for every type, so a nonzero type shows the date twice: at size 9 near
        // bg and at 13.5 here.
        T(
            text = vo.date,
            size = 13.5f,
            color = c8,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = dateSingle,
                    constrainBlock = {
                        centerHorizontallyTo(parent)
                        top.linkTo(bg.bottom, margin = 5.5.dp)
                    },
                )
            },
        )
        // SideEffect runs after each successful composition. The callback object is remembered per
        // scope and channel, so start and end are the ones captured when it was first built.
        SideEffect(
            effect = remember(scope, channel) {
                CaptureConstraintSet(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel,
                )
            }
        )
    }
}
