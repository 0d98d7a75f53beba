/*
 * Builds the children of a game banner inside a constraint layout. It follows the same sequence as
 * the plain banner: mark the content as recomposed, reset the scope, lay out a full-width pager,
 * optionally add an indicator, and register a side effect. Unlike that version, the page content
 * receives the constraint scope itself, and there is no image-path callback or aspect ratio. The
 * indicator box takes its size only from the caller's modifier and the game indicator constraint
 * block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.compounent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalFoundationApi::class)
internal class GameBannerLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val pageState: PagerState,
    // indicator
    private val isShowPagerIndicator: Boolean,
    private val pagerIndicatorModifier: Modifier,
    // 实际数据条数
    private val actualCount: Int,

    // 轮播数据 列表
    private val data: List<Any>,
    private val onBannerItemClick: (data: Any) -> Unit,

    // Content Scale for Image
    private val contentScale: ContentScale,

    private val activeColor: Color,
    private val inactiveColor: Color,
) {

    /**
     * Each call writes the tracker first. It sets the composition source to Content only when it
     * is still Unknown, then resets the scope before creating the indicator ref.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        val pager = scope.createRef()

        // Each page gets cScope, so it builds inside the same scope that was just reset; the reset
        // must therefore stay before this call.
        HorizontalPager(
            state = pageState,
            modifier = Modifier.fillMaxWidth(),

            //边距
            pageSpacing = 10.dp,
            content = gameBannerPageContent(
                count = actualCount,
                data = data,
                cScope = scope,
                onItemClick = onBannerItemClick,
                contentScale = contentScale
            )
        )

        // When this is false, the pager ref is created but never constrained to anything.
        if (isShowPagerIndicator) {
            Box(
                modifier = pagerIndicatorModifier
                    .constrainAs(ref = pager, constrainBlock = gameIndicatorConstrainBlock),
                contentAlignment = Alignment.Center,
            ) {
                // pageCount is actualCount rather than the size of data, matching the count passed
                // to the page content.
                HorizontalPagerIndicator(
                    pagerState = pageState,
                    pageCount = actualCount,
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                )
            }
        }

        // The remember is keyed on scope and channel only; the lambda is rebuilt only when one of
        // them changes.
        val scopeSideEffect = remember(scope, channel) {
            gameBannerLayoutSideEffect(scope, start, end, channel)
        }

        // SideEffect runs the lambda after each successful composition, never during it.
        SideEffect(scopeSideEffect)
    }
}
