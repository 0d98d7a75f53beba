/*
 * Draws a game page's daily sign-in card as the body of a ConstraintLayout; the caller creates and
 * passes in the layout scope, tracker, composition source, constraint sets and channel. Each
 * composition marks the pass and clears the scope. It then declares a header picture, a title with
 * a gradient underline, the activity time, a scrollable row of day cards and a sign button, and
 * ends with a side effect that syncs the constraint state. All texts and looks come from states
 * the caller owns (time, time2, cards, day, sign), and the button calls the VM's sign. The
 * file-level suppressions let the code use library members that are otherwise not visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.pages.game.sign.GdCardListItem
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1
import com.sy277.jp.c9
import com.sy277.jp.cfd8945
import com.sy277.jp.cfee8db
import com.sy277.jp.RCS16
import com.sy277.jp.white
import com.sy277.jp.ext.click
import kotlinx.coroutines.channels.Channel

/**
 * Holds every state and callback the card needs, so invoke takes no arguments; one instance must
 * be used with the scope and sets it was given, since invoke writes into all of them.
 */
class GameSignCardsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet>,
    private val end: MutableState<ConstraintSet>,
    private val hs: ScrollState,
    private val vm: GameQDVM,
    private val time: MutableState<String>,
    private val time2: MutableState<String>,
    private val cards: SnapshotStateList<GdCardListItem>,
    private val imageResId: (Int) -> Int,
    private val day: MutableIntState,
    private val sign: MutableState<Boolean>,
) {
    /**
     * The steps must run in this order: mark the pass, reset the scope, declare the children with
     * their constraints, and only then register the sync side effect.
     */
    @Composable
    operator fun invoke() {
                // The tracker is written at the start of every composition of this content. The
                // source is changed only while it is still Unknown, so a source set earlier is
                // kept.
                contentTracker.value = Unit
                if (compositionSource.value == CompositionSource.Unknown) {
                    compositionSource.value = CompositionSource.Content
                }
                // Clears the previous pass, so that the references and constraints declared below
                // start fresh on each recomposition.
                scope.reset()
                with(scope) {
                // These five references are created before any child is declared, so the underline
                // can link to title although the title is declared after it.
                val (title, timeText, header, cardRow, signButton) = createRefs()
                Image(//header
                    painter = painterResource(id = R.mipmap.qd_jb),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(header) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .size(42.5.dp)
                )
                // gradient underline below the title
                val titleLine = createRef()
                // Declared before the title so the title text is drawn over it; its width
                // stretches between the title's start and end, so it always matches the title's
                // width.
                Box(
                    modifier = Modifier
                        .height(7.dp)
                        .constrainAs(titleLine) {
                            start.linkTo(title.start)
                            end.linkTo(title.end)
                            bottom.linkTo(title.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF9393),
                                    Color(0xFFFFFAF7)
                                )
                            )
                        )
                )
                TB(
                    txt = I18nHelper.getStr(R.string.ljqdlhl),
                    size = 19f,
                    color = c1,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                )
                // With time2 blank the text ends in the first time plus a trailing space.
                // Otherwise " - " and time2 are appended, giving "label : time - time2".
                T(
                    text = I18nHelper.getStr(R.string.huodongshijian) + " : " + time.value + " " + if (time2.value.isBlank()) {
                        ""
                    } else {
                        "- ${time2.value}"
                    },
                    size = 13.5f,
                    color = c9,
                    modifier = Modifier.constrainAs(timeText) {
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                    }
                )
                // Only its top is constrained. The scroll state hs comes from the caller, so the
                // scroll position is kept across recompositions.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 11.5.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .height(35f.dp)
                        .horizontalScroll(hs)
                        .constrainAs(cardRow) {
                            top.linkTo(timeText.bottom)
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each card is a 48 dp box: a 24 dp connector on each side behind a 35 dp
                    // picture. The first card has no left connector and the last has no right one.
                    cards.forEachIndexed { index: Int, item: GdCardListItem ->
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(48.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // connectors to the neighbouring cards, highlighted up to the current day
                            if (index > 0) {
                                // The left half of card i lights when day ≥ i, and the right half
                                // when day > i. With day 2, every link up to card 2 is lit, and
                                // card 2's right half and everything after it stay grey.
                                Box(
                                    modifier = Modifier
                                        .height(8.5.dp)
                                        .width(24.dp)
                                        .align(Alignment.CenterStart)
                                        .background(if (day.intValue >= index) cfd8945 else cfee8db)
                                )
                            }
                            if (index < cards.size - 1) {
                                Box(
                                    modifier = Modifier
                                        .height(8.5.dp)
                                        .width(24.dp)
                                        .align(Alignment.CenterEnd)
                                        .background(if (day.intValue > index) cfd8945 else cfee8db)
                                )
                            }
                            // The picture for each index comes from the caller's imageResId, so
                            // signed and unsigned looks are decided there.
                            Image(
                                painter = painterResource(id = imageResId(index)),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(35f.dp)
                            )
                        }
                    }
                }
                // Padding comes before height and background, so the coloured pill is 38.5 dp high
                // inside a box of 82.5 dp (22 dp above and below).
                Box(
                    modifier = Modifier
                        .constrainAs(signButton) {
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(horizontal = 12.5.dp, vertical = 22.dp)
                        .fillMaxWidth()
                        .height(38.5.dp)
                        .background(Color(if (sign.value) 0xFFFFC1A8 else 0xFFFF4F5B), RCS16)
                        .click(!sign.value) {
                            // This content never sets sign itself; the button's colour and text
                            // change only when the caller's sign state changes.
                            vm.sign()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        text = I18nHelper.getStr(if (sign.value) R.string.code_68a82265 else R.string.code_68a82266),
                        size = 13.5f,
                        color = white
                    )
                }
                }
                // SideEffect runs after each successful composition, once every child above has
                // declared its constraints.
                SideEffect(syncConstraintState(scope, start, end, channel))
            }
}
