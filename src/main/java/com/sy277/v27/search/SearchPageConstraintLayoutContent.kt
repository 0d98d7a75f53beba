/*
 * Builds the header row of the search history section inside a shared ConstraintLayoutScope and
 * hands the resulting constraints to the outer layout. Each call marks the content tracker and
 * composition source, resets the scope and creates fresh references. It then draws a title plus
 * either a delete icon or a clear-all/finish pair, depending on deleteState. Once composition has
 * been applied, a SideEffect publishes the scope on the first pass and sends a signal through the
 * channel on later passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.v27.search

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C2
import com.sy277.jp.C80
import com.sy277.jp.CC
import com.sy277.jp.CFF5342
import com.sy277.jp.ext.click

import kotlinx.coroutines.channels.Channel

/**
 * 搜索页面约束布局内容函数类
 * 实现约束布局的具体内容展示
 */
internal class SearchPageConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val vm: SearchVM,
    private val deleteState: MutableState<Boolean>
) {

    /**
     * Being an operator invoke, an instance is called like a composable function; every pass
     * writes contentTracker and may update compositionSource before anything is laid out.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only the Unknown state is promoted to Content; any other source value is left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs keeps references and constraints from a previous
        // composition from carrying into this one.
        scope.reset()
        with(scope) {
            // All five references are created on every pass, though each branch below constrains
            // only some of them.
            val (title, deleteIcon, clearAll, divider, finish) = createRefs()
            val titleText: String = I18nHelper.getStr(R.string.code_68a823e2)
            T(
                titleText,
                15f,
                C2,
                Modifier.constrainAs(title) {
                    // The top and bottom links centre the title vertically in the parent, and
                    // every other element centres on the title.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                true
            )
            // Tapping the delete icon sets this flag to true, and tapping finish sets it back to
            // false, so the two branches swap in place.
            if (deleteState.value) {
                // Delete mode: "clear all" | divider | "finish"
                val clearAllText: String = I18nHelper.getStr(R.string.code_68a823e3)
                T(
                    text = clearAllText,
                    color = C80,
                    modifier = Modifier
                        .constrainAs(clearAll) {
                            // The row is anchored from the right: finish sits at the parent end,
                            // clearAll ends where finish starts, and the divider lies between
                            // them.
                            end.linkTo(finish.start)
                            centerVerticallyTo(title)
                        }
                        .click { vm.clearHistory() }
                        .padding(12.dp)
                )
                Box(
                    Modifier
                        .constrainAs(divider) {
                            // Both of these anchors meet at finish.start, so the 0.5 dp divider is
                            // centred on that boundary.
                            start.linkTo(clearAll.end)
                            end.linkTo(finish.start)
                            centerVerticallyTo(title)
                        }
                        .height(12.dp)
                        .width(0.5.dp)
                        .background(CC)
                )
                val finishText: String = I18nHelper.getStr(R.string.code_68a823e4)
                T(
                    text = finishText,
                    color = CFF5342,
                    modifier = Modifier
                        .constrainAs(finish) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(title)
                        }
                        .click { deleteState.value = false }
                        .padding(12.dp)
                )
            } else {
                // Padding comes after the 32 dp size, so the icon is drawn at 20 dp (32 − 2×6)
                // while the whole 32 dp box stays clickable.
                Image(
                    painterResource(R.mipmap.ic_game_search_delete),
                    null,
                    Modifier
                        .size(32.dp)
                        .click { deleteState.value = true }
                        .constrainAs(deleteIcon) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(title)
                        }
                        .padding(6.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // While either state is still null, both are given the scope; after that, trySend only
        // signals the channel and never suspends, which suits this non-suspending callback.
        SideEffect {
            // Hand the freshly built constraints over to the layout
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = scope
            } else {
                channel.trySend(Unit)
            }
        }
    }
}
