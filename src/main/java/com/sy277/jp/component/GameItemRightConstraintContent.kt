/*
 * Draws the right-hand tag area of a game item inside a ConstraintLayout and records its
 * constraints. Each time it is invoked, it first updates the shared tracker and composition-source
 * state. It then resets the scope and emits one element chosen from the flags on vo, all anchored
 * to the same reference. Last, it registers a remembered CaptureConstraintSet that gets the scope,
 * the start and end states, and the channel. The suppressions let the file reach members the
 * compiler would otherwise report as invisible or exposed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.view.CaptureConstraintSet
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.CMain
import com.sy277.jp.RCS
import com.sy277.jp.White
import kotlinx.coroutines.channels.Channel

private class GameItemRightConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val vo: GameInfoVo
) : @Composable () -> Unit {
    @Composable
    public override operator fun invoke() {
        // Assigned on every run, before any child is emitted, so observers of this state see each
        // pass of the content.
        contentTracker.value = Unit
        // Only a value still at Unknown is replaced, so a source that was set elsewhere is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous run recorded, so createRef and constrainAs start afresh and
        // references do not pile up across recompositions.
        scope.reset()
        // This one reference is reused by whichever single element the branches below emit.
        val image = scope.createRef()
        // The branches are checked in order and the first match wins. For example, is_free = 1
        // together with is_hot = 1 shows only the free tag.
        if (vo.is_free == 1) {
            Image(
                painter = painterResource(id = R.mipmap.yxitem_tag_mfb),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.width(48.dp).constrainAs(image) {
                        centerVerticallyTo(other = parent)
                        end.linkTo(parent.end)
                    }
                },
                contentScale = ContentScale.FillWidth
            )
        } else if (vo.is_hot == 1) {
            Image(
                painter = painterResource(id = R.mipmap.gi_rewan),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.width(48.dp).constrainAs(image) {
                        centerVerticallyTo(other = parent)
                        end.linkTo(parent.end)
                    }
                },
                contentScale = ContentScale.FillWidth
            )
        } else if (vo.hide_discount_label == 1 || vo.isLowDiscount()) {
            if (vo.game_type == 3) {
                Box(
                    modifier = with(scope) {
                        // The box has a fixed size of 58 by 26 dp, and its label is centred by
                        // contentAlignment.
                        Modifier.width(58.dp).height(26.dp).background(CMain, RCS).constrainAs(image) {
                            centerVerticallyTo(other = parent)
                            end.linkTo(parent.end)
                        }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(R.string.kaishiwan),
                        13f,
                        White,
                        Modifier
                    )
                }
            }
        } else {
            Image(
                painter = painterResource(id = R.mipmap.yxitem_tag_jpyx),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.width(60.dp).constrainAs(image) {
                        centerVerticallyTo(other = parent)
                        end.linkTo(parent.end)
                    }
                },
                contentScale = ContentScale.FillWidth
            )
            // This second reference is created only in this branch, because only here is a second
            // element placed relative to the tag.
            val discount = scope.createRef()
            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(discount) {
                        // The row is positioned relative to the tag image through
                        // gameItemRightConstraint, not directly against the parent.
                        gameItemRightConstraint(image)
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                T(
                    vo.shouldShowDiscount1(),
                    14f,
                    CMain,
                    Modifier,
                    true
                )
                T(
                    vo.shouldShowDiscount2(),
                    11f,
                    CMain,
                    Modifier.padding(start = 1.dp)
                )
            }
        }
        // These are local copies of the properties, which the remember block below captures.
        val effectStart = start
        val effectEnd = end
        SideEffect(
            effect = remember(scope, channel) {
                CaptureConstraintSet(
                    scope,
                    effectStart,
                    effectEnd,
                    channel
                )
            }
        )
    }
}
