/*
 * Composes the same icon, name and genre layout as the channel-based content, but instead of
 * sending the scope it compares the scope's helpers hash before and after rebuilding. When that
 * hash differs, the onHelpersChanged callback is scheduled to run once the composition is applied.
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.T

internal class H5ItemConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: GameInfoVo,
    private val layout: JPH5Layout,
    private val c2: Color,
    private val c9: Color,
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun Content() {
        contentTracker.value = Unit
        // Read before reset, because reset and the composition below may change it; the saved
        // value is the baseline for the check after the block.
        val helpersHashCode = scope.helpersHashCode
        // Drops the previous pass's constraints so the helpers hash afterwards reflects only what
        // this pass creates.
        scope.reset()
        with(scope) {
            val (icon, name, genre, spare1, spare2) = createRefs()
            GlideImage(
                model = item.gameicon,
                contentDescription = null,
                modifier = Modifier
                    .size(59.dp)
                    .constrainAs(icon) {
                        // Top and both sides are linked to the parent, so the icon is horizontally
                        // centered at the top edge.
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
                        // The name is held between the icon and the genre, with width capped at
                        // 58dp, and may grow taller than that gap.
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
        // helpers added or removed during this pass need a new layout
        if (scope.helpersHashCode != helpersHashCode) {
            // The callback runs only after this composition is applied, and only in passes where
            // the hash changed, not on every recomposition.
            SideEffect(onHelpersChanged)
        }
    }
}
