/*
 * Builds one row inside a constraint layout scope: a 50 dp image at the start, a title and two
 * smaller lines to its right, and a 67 by 28 dp badge at the end whose click calls
 * handleDownloadAction. Each call writes the content tracker that the measure policy reads, so
 * recomposition leads to a new measure. After the composition is applied, the scope's constraints
 * are wrapped in a set. The first set fills both start and end, and later sets are offered to the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.background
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS16
import com.sy277.jp.c1
import com.sy277.jp.c9
import com.sy277.jp.white
import com.sy277.jp.ext.click

import kotlinx.coroutines.channels.Channel

class GameSignScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val g: GameInfoVo,
    private val vm: GameQDVM,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the measure policy re-read the content in the same pass
        contentTracker.value = Unit
        // Only the first source is recorded: Unknown becomes Content, and any value already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears what the previous composition recorded in the scope, so createRefs hands out
            // fresh references and no stale constraints reach the new set.
            reset()
            val (icon, name, subtitle1, subtitle2, badge) = createRefs()

            NetImage(
                g.gameicon ?: "",
                Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }.size(50.dp),
            )
            T6(
                g.gamename_a ?: "", 17f,
                c1, Modifier.constrainAs(name) {
                    start.linkTo(icon.end, 10.dp)
                    top.linkTo(icon.top)
                },
            )
            // subtitle1 is centered on the icon's vertical middle and subtitle2 hangs below it at
            // the same start, so both lines follow the icon's height rather than the title's.
            T5(
                g.gamename_b ?: "", 12f, c9, Modifier.constrainAs(subtitle1) {
                    start.linkTo(icon.end, 10.dp)
                    centerVerticallyTo(icon)
                }
            )
            T5(
                g.genre_str ?: "", 12f, c9, Modifier.constrainAs(subtitle2) {
                    start.linkTo(subtitle1.start)
                    top.linkTo(subtitle1.bottom)
                }
            )

            Box(
                modifier = Modifier
                    .width(67.dp)
                    .height(28.dp)
                    .background(color = Color(0xFFFF4F5B), shape = RCS16)
                    .constrainAs(badge) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .click { vm.handleDownloadAction() },
                contentAlignment = Alignment.Center,
            ) {
                T(
                    I18nHelper.getStr(R.string.xiazai), 13.5f, white,
                )
            }

            // Publishes the constraints of this composition once it has been applied
            SideEffect {
                val newConstraintSet = ConstraintSetForInlineDsl(scope)
                // For example, the first composition puts set A in both start and end; a later
                // composition sends set B through trySend, which does not suspend, while start and
                // end still hold A.
                if (start.value == null || end.value == null) {
                    start.value = newConstraintSet
                    end.value = newConstraintSet
                } else {
                    channel.trySend(newConstraintSet)
                }
            }
        }
    }
}
