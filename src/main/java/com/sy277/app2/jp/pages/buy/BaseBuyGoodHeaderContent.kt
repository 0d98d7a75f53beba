/*
 * Lays out the buy-screen header inside a constraint layout: a diamond icon at the left, the
 * product name beside it, and the yen-prefixed price at the right. Content rebuilds the
 * constraints on every composition. A SideEffect then snapshots them into a RawConstraintSet,
 * which is stored in start/end on the first pass and sent through the channel on later passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.c2
import kotlinx.coroutines.channels.Channel

class BaseBuyGoodHeaderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {
    @Composable
    fun Content() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; any other value is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's references and constraints so createRefs starts fresh.
        scope.reset();
        val (tb1, p1, a1, t5) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.plus_diamond),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(tb1) {
                    // Inside constrainAs, start and end are the child's anchors, not this class's
                    // start/end states.
                    start.linkTo(
                        anchor = parent.start,
                        margin = 10.dp
                    )
                    centerVerticallyTo(other = parent)
                }
            }
                .size(39.dp)
        )
        TB(
            txt = JPBuyActivity.product,
            size = 16f,
            color = c2,
            modifier = with(scope) {
                Modifier.constrainAs(p1) {
                    centerVerticallyTo(other = parent)
                    // The icon spans 10dp to 49dp from the parent's start, so the name begins at
                    // 54dp.
                    start.linkTo(anchor = tb1.end, margin = 5.dp)
                }
            }
        )
        TB(
            txt = JPBuyActivity.rmb.toString(),
            size = 24f,
            color = Color(0xffe59b37),
            modifier = with(scope) {
                Modifier.constrainAs(a1) {
                    centerVerticallyTo(other = parent)
                    end.linkTo(anchor = parent.end, margin = 10.dp)
                }
            }
        )
        T5(
            txt = "¥",
            size = 14f,
            color = Color(0xffe59b37),
            modifier = with(scope) {
                Modifier.constrainAs(t5) {
                    end.linkTo(anchor = a1.start, margin = 2.dp)
                    // Sharing the price's baseline lines up the 14-size yen sign with the 24-size
                    // digits instead of centring it.
                    baseline.linkTo(anchor = a1.baseline)
                }
            }
        )
        SideEffect {
            // The clone keeps the snapshot separate from the live container, which later passes
            // reset and edit.
            val clonedConstraints = scope.containerObject
                .clone()
            val rawConstraints = RawConstraintSet(clonedConstraints)
            // The first pass stores the initial set; later passes push updates through the channel
            if (start.value != null && end.value != null) {
                // trySend never suspends, which matters because SideEffect is not a coroutine; its
                // result is not checked.
                channel.trySend(element = rawConstraints)
                return@SideEffect
            }
            // Both states start as the same set, so the first layout shows no difference between
            // start and end.
            start.value = rawConstraints
            end.value = start.value
        }
    }
}
