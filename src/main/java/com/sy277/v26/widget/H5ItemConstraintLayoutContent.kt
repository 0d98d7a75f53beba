/*
 * Composes one game item into a constraint layout scope: an icon at the top, gamename_a between
 * the icon and the genre row, and genre_str pinned to the bottom, all centered horizontally. Each
 * run marks the tracker and composition source, then rebuilds every reference and constraint from
 * scratch. After the pass is applied, a side effect passes the scope to the channel, but only when
 * both the start and end states hold values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.v26.widget

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.T

internal class H5ItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: kotlinx.coroutines.channels.Channel<Any>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val item: GameInfoVo,
    private val layout: JPH5Layout,
    private val c2: Color,
    private val c9: Color,
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun Content() {
        // Written on every run, before the scope is rebuilt, so whatever reads this shared state
        // is tied to each content pass.
        contentTracker.value = Unit
        // Only a source still Unknown becomes Content; a source already set elsewhere is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's constraints; without it, the refs and links created below
        // would stack on top of stale ones at each recomposition.
        scope.reset()
        with(scope) {
            val (icon, name, genre, spare1, spare2) = createRefs()
            GlideImage(
                model = item.gameicon,
                contentDescription = null,
                modifier = Modifier
                    .size(59.dp)
                    .constrainAs(icon) {
                        // Linking both start and end to the parent centers the 59dp icon; with no
                        // bottom link it stays at the top.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                requestBuilderTransform = remember(layout) { H5ItemGlideRequestTransform(layout) },
            )
            T(
                item.gamename_a,
                12f,
                c2,
                Modifier
                    .widthIn(0.dp, 58.dp)
                    .wrapContentHeight(Alignment.CenterVertically, unbounded = true)
                    .constrainAs(name) {
                        // Chained between the icon's bottom and the genre's top, so the name is
                        // centered in that gap; the unbounded height lets it measure taller than
                        // the gap while staying centered on it.
                        top.linkTo(icon.bottom)
                        bottom.linkTo(genre.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                false,
                true
            )
            T(
                item.genre_str,
                10f,
                c9,
                Modifier
                    .widthIn(0.dp, 58.dp)
                    .constrainAs(genre) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                false,
                true
            )
        }
        // remember keeps one lambda per scope and channel pair, and SideEffect runs it after each
        // successful composition, never during it.
        SideEffect(remember(scope, channel) {
            {
                // hand the constraints described in this pass to the layout
                if (start.value != null && end.value != null) {
                    // trySend never suspends; if the channel refuses the value, this pass's scope
                    // is not delivered and nothing retries it.
                    channel.trySend(scope)
                }
            }
        })
    }
}
