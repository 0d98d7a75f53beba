package com.sy277.app1.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.T8
import com.sy277.jp.c3
import com.sy277.jp.cff4f5b

import kotlinx.coroutines.channels.Channel

/**
 * Composable content for a ConstraintLayout: a stretched background with a coupon count, a "¥648"
 * amount and a usage line placed against two guidelines.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val coupon:Int
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // The measure policy reads this state, so writing it on every recomposition forces a new
        // measure pass.
        contentTracker.value = Unit
        // Only an unset source is claimed as Content; a source set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and helpers from the previous composition so re-running this block does not
        // pile up duplicate refs, chains or guidelines.
        scope.reset()
        val (c1, height, c2) = scope.createRefs()

        // Packed keeps the "648" text and the line below it stacked together as one centred group.
        scope.createVerticalChain(height, c2,
            chainStyle = ChainStyle.Packed)


        // Guidelines sit at 40.2% and 20.1% of the width; on a 300px-wide layout that is 120.6px
        // and 60.3px from the start.
        val g1 = scope.createGuidelineFromStart(.402f)
        val g2 = scope.createGuidelineFromStart(.201f)
        // FillBounds stretches the bitmap to the full width without keeping its aspect ratio.
        Image(
            painterResource(R.mipmap.dlg_648_bg_coupon), null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillBounds
        )

        // This local shadows the constructor property, so a coupon of 3 gives "共3张".
        val coupon ="共${coupon}张"
        val c3 = c3
        T6(
            txt = "$coupon",
            size = 15.5f,
            color = c3,
            modifier = with(scope) {
                // The constraint block is remembered per guideline, so it is rebuilt only when g1
                // changes.
                Modifier.constrainAs(
                    scope.createRef(), remember(
                        g1
                    ) {
                        startAnchorConstraint(
                            g1
                        )
                    }, )
            }
        )
        val cff = cff4f5b
        T8(
            txt = "¥", size = 11.5f, color = cff, modifier = with(scope) {
                Modifier.constrainAs(
                    c1, remember(
                        g2, height
                    ) { anchorConstraint1(g2, height) }, )
            }
        )

        val cff1 = cff4f5b
        T8(
            txt = "648", size = 20.0f, color = cff1, modifier = with(scope) {
                Modifier.constrainAs(
                    height, remember(
                        c2, c1, g2
                    ) { anchorConstraint2(c2, c1, g2) }, )
            }
        )

        val c31 = c3
        T(
            text = "满648元可用",
            size = 10.5f,
            color = c31,
            modifier = with(scope) {
                Modifier.constrainAs(
                    c2, remember(
                        height, g1
                    ) { anchorConstraint3(height, g1) }, )
            }
        )

        // SideEffect runs after every successful composition; the callback is recreated only when
        // scope or channel change, not when start or end do.
        SideEffect(remember(scope, channel) {
            containerSideEffect(scope, start, end, channel)
        })
    }
}
