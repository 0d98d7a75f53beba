/*
 * Builds the content of a ConstraintLayout for one game task card: a banner, a white card
 * overlapping it, the game icon, the game names, a remaining-days line, a coin image, a divider
 * and the task time range. Each call runs with the composer it is handed, marks contentTracker,
 * sets the composition source, resets the scope and recreates the refs before placing any child.
 * After every composition a SideEffect snapshots the scope's constraints into a RawConstraintSet.
 * The first snapshot goes into both start and end, and later ones are sent through channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.C6
import com.sy277.jp.Cc3c2c2
import com.sy277.jp.Ce82d2d
import com.sy277.jp.RCS14T
import com.sy277.jp.RCS16
import com.sy277.jp.White

import kotlinx.coroutines.channels.Channel

/**
 * start and end stay null until the first snapshot is stored, and from then on their being
 * non-null sends every new snapshot to channel instead.
 */
class SwGameInfoItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val gameInfo: GameInfoVo?,
    private val task: SwDataItem,
    private val lessDay: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Composable body run with the composer handed in by ConstraintLayout
        val content: @Composable () -> Unit = {
            contentTracker.value = Unit
            if (compositionSource.value == CompositionSource.Unknown) {
                // Only the Unknown state is replaced, so a source set elsewhere is kept.
                compositionSource.value = CompositionSource.Content
            }
            scope.reset()
            with(scope) {
                // reset() above clears the scope first, so these refs are created afresh on each
                // composition rather than added to the previous ones.
                val (banner, gameIcon, gameBg, btn, gameName, gameNameB, lessDays, l3, coin, xx, timeText) = scope.createRefs()
                NetImage(
                    gameInfo?.banner_pic ?: "",
                    Modifier
                        .background(C3)
                        .constrainAs(banner) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .fillMaxWidth()
                        .height(160.dp),
                    ContentScale.FillWidth,
                )

                // The card begins 75dp down, so it covers the lower 85dp of the 160dp banner; it
                // is 111dp tall, so its bottom sits at 186dp.
                Box(
                    modifier = Modifier
                        .constrainAs(gameBg) {
                            top.linkTo(parent.top, margin = 75.dp)
                            start.linkTo(parent.start, margin = 11.5.dp)
                        }
                        .fillMaxWidth()
                        .height(111.dp)
                        .background(White, RCS14T)
                )
                // 85dp and 21.5dp put the icon 10dp inside the card's top (85 - 75) and 10dp
                // inside its start (21.5 - 11.5).
                NetImage(
                    gameInfo?.gameicon ?: "",
                    Modifier
                        .constrainAs(gameIcon) {
                            top.linkTo(parent.top, margin = 85.dp)
                            start.linkTo(parent.start, margin = 21.5.dp)
                        }
                        .size(79.dp)
                        .border(2.dp, White, RCS16),
                )

                T6(
                    txt = gameInfo?.gamename_a ?: "",
                    modifier = Modifier.constrainAs(gameName) {
                        // The name is placed relative to the card and icon, not the parent, so it
                        // moves with them.
                        top.linkTo(gameBg.top, margin = 28.dp)
                        start.linkTo(gameIcon.end, margin = 10.dp)
                    },
                    size = 15.5f,
                    color = C3,
                )

                // A null gameInfo, a null gamename_b and a blank one such as "  " all take the
                // else branch.
                if ((gameInfo?.gamename_b ?: "").isNotBlank()) {
                    T(
                        text = gameInfo?.gamename_b ?: "",
                        modifier = Modifier
                            .widthIn(max = 200.dp)
                            .constrainAs(gameNameB) {
                                top.linkTo(gameName.bottom, margin = 2.dp)
                                start.linkTo(gameIcon.end, margin = 10.dp)
                            },
                        size = 10f,
                        color = C6,
                    )
                } else {
                    // An empty T is still placed, so gameNameB is constrained in both branches.
                    T(
                        text = "",
                        modifier = Modifier
                            .constrainAs(gameNameB) {
                                top.linkTo(gameIcon.top)
                                start.linkTo(gameIcon.end, margin = 10.dp)
                            },
                        size = 11.5f,
                        color = C6,
                    )
                }

                // The icon's bottom is 85 + 79 = 164dp, so this line begins at 178dp and shares
                // the icon's start.
                Text(
                    text = I18nHelper.getStr1(R.string.syxtjs, lessDay),
                    modifier = Modifier
                        .constrainAs(lessDays) {
                            top.linkTo(gameIcon.bottom, margin = 14.dp)
                            start.linkTo(gameIcon.start)
                        },
                    fontSize = 11.5.sp,
                    color = Ce82d2d,
                )

                // The coin is positioned from l3, and no child in this block is constrained as l3.
                Image(
                    painter = painterResource(id = R.mipmap.sw_coin),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(coin) {
                            top.linkTo(l3.top)
                            start.linkTo(l3.end, margin = 5.dp)
                            bottom.linkTo(l3.bottom)
                        }
                        .size(16.dp)
                )

                // The padding comes after constrainAs, so the element starts at the parent's start
                // and the visible 0.5dp line is inset 11.5dp on each side; at 200dp it sits below
                // the card's 186dp bottom.
                Box(
                    modifier = Modifier
                        .constrainAs(xx) {
                            top.linkTo(parent.top, margin = 200.dp)
                            start.linkTo(parent.start)
                        }
                        .padding(horizontal = 11.5.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Cc3c2c2)
                )

                // 21.5dp from xx.start lines the time text up with the icon's start, since xx
                // begins at the parent's start.
                T5(
                    txt = I18nHelper.getStr1(R.string.rwsj, task.startTime, task.endTime),
                    modifier = Modifier.constrainAs(timeText) {
                        top.linkTo(xx.bottom, margin = 8.dp)
                        start.linkTo(xx.start, margin = 21.5.dp)
                    },
                    size = 11f,
                    color = C6,
                )
            }

            val cSet = remember(scope, channel) {
                // Because it is remembered per scope and channel, the same function runs after
                // each composition and reads start and end when it runs, not when it was created.
                fun(): Unit {
                    // The container is cloned so the stored set does not change when the scope is
                    // reset on the next composition.
                    val set = RawConstraintSet(
                        scope.containerObject.clone()
                    )
                    // trySend does not suspend, and its result is ignored, so a snapshot the
                    // channel cannot take straight away is dropped.
                    if (start.value != null && end.value != null) {
                        channel.trySend(set)
                    } else {
                        // On the first snapshot both states point to the same set, so start and
                        // end are equal until a later set is sent.
                        start.value = set
                        end.value = start.value
                    }
                }
            }
            SideEffect(cSet)
        }
        // A @Composable lambda with no parameters is called as a function of the composer and
        // change flags, and this cast lets it run inside the composer passed to invoke.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
