/*
 * Builds the children of a constraint-layout banner. Each call prepares the layout scope, lays out
 * a full-width horizontal pager of banner pages, and can overlay a page indicator placed through a
 * constraint reference. It then registers a side effect built from the same scope, the start and
 * end states and the channel. The class only holds inputs; all work happens in invoke, whose steps
 * run in a fixed order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.compounent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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

/**
 * Every field is read only inside invoke. actualCount drives both the pager's page content and the
 * indicator's page count, so the two stay in step.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class BannerLayoutContent(
    //触发更新使用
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

    // 网络 轮播 图 使用
    private val onImagePath: (String) -> Unit,

    // 网络图片宽高比
    private val ratio: Float,

    private val onBannerItemClick: (data: Any) -> Unit,

    // Content Scale for Image
    private val contentScale: ContentScale,

    private val activeColor: Color,
    private val inactiveColor: Color,
) {

    @Composable
    operator fun invoke() {
        // Written at the start of every invoke, so whatever tracks contentTracker is tied to this
        // content being recomposed.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRef, so this composition's references start from a clean
        // scope instead of adding to those of the previous pass.
        scope.reset()

        val pager = scope.createRef()

        HorizontalPager(
            state = pageState,
            modifier = Modifier.fillMaxWidth(),

            //边距
            pageSpacing = 10.dp,
            content = bannerPageContent(
                count = actualCount,
                data = data,
                onImagePath = onImagePath,
                ratio = ratio,
                onItemClick = onBannerItemClick,
                contentScale = contentScale
            )
        )

        // When this is false, the ref created above is never attached to any child.
        if (isShowPagerIndicator) {
            // The indicator box gets a fixed size of 102 by 8 dp after the caller's modifier. It
            // is positioned through the pager ref by the shared banner indicator constraint block.
            Box(
                modifier = pagerIndicatorModifier
                    .width(102.dp)
                    .height(8.dp)
                    .constrainAs(ref = pager, constrainBlock = bannerIndicatorConstrainBlock),
                contentAlignment = Alignment.Center,
            ) {
                com.sy277.app2.jp.compounent.HorizontalPagerIndicator(
                    pagerState = pageState,
                    pageCount = actualCount,
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                )
            }
        }

        // The remember is keyed on scope and channel only, so the same side-effect lambda is
        // reused across recompositions until one of those two changes.
        val scopeSideEffect = remember(scope, channel) {
            bannerLayoutSideEffect(scope, start, end, channel)
        }

        // SideEffect runs the lambda after each successful composition of this content, not during
        // it.
        SideEffect(scopeSideEffect)
    }
}
