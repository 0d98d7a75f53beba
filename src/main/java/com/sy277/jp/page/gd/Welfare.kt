/*
 * Builds a rounded panel of reward entries for a game detail screen from two optional pairs and a
 * DetailFuliVo, and reports taps through one callback as an entry number. GDWelfare first works
 * out which parts are visible and the panel height. It then lays out a 78dp row of GDFuliItem
 * cells with divider images between them, and an optional 30dp strip of text links below.
 * GDFuliItem draws one cell as either a colored button or an icon-and-label line, depending on
 * whether its icon id is zero. VerticalDashedLine and DashedLine draw dashed separators on a
 * Canvas using a dash-then-gap interval pair.
 */
package com.sy277.jp.page.gd

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sy277.app.R
import com.sy277.app1.model.game.DetailFuliVo
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.CC
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.black1
import com.sy277.jp.c1
import com.sy277.jp.c9
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

// cb receives the number of the tapped entry (1..7)
@Composable
fun GDWelfare(
    pair: Pair<Boolean, Boolean>?,
    pair2: Pair<Int, Int>?,
    item: DetailFuliVo,
    cb: (Int) -> Unit
) {
    // couponTotal and cardSize are compared as text, so only the exact string "0" hides them. A
    // non-null pair shows the row, while pair2 shows it only when one of its counts is positive.
    val showFuli = pair != null || item.couponTotal != "0" || item.cardSize != "0" ||
        (pair2?.first ?: 0) > 0 || (pair2?.second ?: 0) > 0
    // Either flag alone is enough to add the 30dp bottom strip, even when the entry row is hidden.
    val showDot = item.fuLiBiEnable || item.dot1Coupon
    // The top row takes 78dp and the strip 30dp, so both give 108, only the row gives 78 and only
    // the strip gives 30; the 0 case is never drawn because the block below is skipped.
    val height = if (showFuli) { if (showDot) 108 else 78 } else { if (showDot) 30 else 0 }
    if (showFuli || showDot) {
        // Padding comes before height, so the fixed height applies inside the white padded area
        // and the whole panel is 13dp taller; the pink rounded background and clip then cover
        // exactly that fixed height.
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
                .padding(bottom = 13.dp)
                .padding(horizontal = 12.dp)
                .height(height.dp)
                .background(Color(0xFFFFF7F6), RCS10)
                .clip(RCS10)) {
            if (showFuli) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(78.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The pair's second value sets the gray button look and its first value picks
                    // the label: true shows the lingqu string, false shows yilingqu. Icon 0
                    // selects the button style, and taps report 1.
                    pair?.run {
                        GDFuliItem(
                            second,
                            0,
                            "¥648",
                            if (first) I18nHelper.getStr(R.string.lingqu) else I18nHelper.getStr(R.string.yilingqu)
                        ) {
                            cb(1)
                        }
                    }
                    // A coupon count from the item takes precedence over pair2.first, e.g.
                    // couponTotal "3" with pair2 (5, 0) shows "3" and taps report 2; only when
                    // couponTotal is exactly "0" does a positive pair2.first show instead,
                    // reporting 6.
                    if (item.couponTotal != "0") {
                        // Every cell after the first slot gets a leading 1x54dp divider, so when
                        // pair is null the first visible cell still starts with a divider.
                        Image(
                            painterResource(R.mipmap.gd_flline),
                            null,
                            Modifier
                                .width(1.dp)
                                .height(54.dp)
                        )
                        GDFuliItem(
                            false,
                            R.mipmap.gd_djq1,
                            item.couponTotal,
                            I18nHelper.getStr(R.string.daijinquan)
                        ) { cb(2) }
                    } else {
                        (pair2?.first ?: 0).takeIf { it > 0 }?.run {
                            Image(
                                painterResource(R.mipmap.gd_flline),
                                null,
                                Modifier
                                    .width(1.dp)
                                    .height(54.dp)
                            )
                            GDFuliItem(
                                false,
                                R.mipmap.gd_djq1,
                                "$this",
                                I18nHelper.getStr(R.string.daijinquan)
                            ) {
                                cb(6)
                            }
                        }
                    }
                    // The card count is shown as given by the item, and taps report 3.
                    if (item.cardSize != "0") {
                        Image(
                            painterResource(R.mipmap.gd_flline),
                            null,
                            Modifier
                                .width(1.dp)
                                .height(54.dp)
                        )
                        GDFuliItem(
                            false,
                            R.mipmap.gd_card1,
                            item.cardSize,
                            I18nHelper.getStr(R.string.libao)
                        ) { cb(3) }
                    }
                    (pair2?.second ?: 0).takeIf { it > 0 }?.run {
                        Image(
                            painterResource(R.mipmap.gd_flline),
                            null,
                            Modifier
                                .width(1.dp)
                                .height(54.dp)
                        )
                        // This rebate cell depends only on pair2.second, so it can appear
                        // alongside all the other cells; taps report 7.
                        GDFuliItem(
                            false,
                            R.mipmap.gd_fl1,
                            "$this",
                            I18nHelper.getStr(R.string.fanli)
                        ) {
                            cb(7)
                        }
                    }
                }
            }
            if (showDot) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(Color(0xFFFFEFED)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 12dp inset and a fixed label come before the links, which appear only when
                    // their flags are set.
                    Space(12)
                    T(I18nHelper.getStr(R.string.hex_68a81ec7), 11.5f, black1)
                    // Only this inner row is clickable, so a tap elsewhere on the strip does
                    // nothing; it reports 4.
                    if (item.fuLiBiEnable) {
                        Row(
                            Modifier
                                .wrapContentSize()
                                .click { cb(4) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Space(6)
                            Image(
                                painterResource(R.mipmap.gd_flb1),
                                null,
                                Modifier.size(15.dp)
                            )
                            Space(2)
                            T(I18nHelper.getStr(R.string.code_68a8218d), 11.5f, Color(0xFFF16D49))
                            T(">", 11.5f, Color(0xFFF16D49))
                        }
                    }
                    // Can sit beside the previous link when both flags are true; taps report 5.
                    if (item.dot1Coupon) {
                        Row(
                            Modifier
                                .wrapContentSize()
                                .click { cb(5) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Space(6)
                            // Only the height is fixed here, so the width follows the image's
                            // aspect ratio, unlike the 15dp square icon above.
                            Image(
                                painterResource(R.mipmap.gd_0d1z1),
                                null,
                                Modifier.height(16.dp)
                            )
                            Space(2)
                            T(I18nHelper.getStr(R.string.code_68a8218b), 11.5f, Color(0xFFF16D49))
                            T(">", 11.5f, Color(0xFFF16D49))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    thickness: Dp = 1.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 4.dp
) {
    // The width is the stroke thickness, and the line's length is the canvas height, which must
    // come from the caller's modifier.
    Canvas(modifier = modifier.width(thickness)) {
        // These conversions use the density of the draw scope, so the dash pattern keeps the same
        // dp size on every screen.
        val dashLengthPx = dashLength.toPx()
        val gapLengthPx = gapLength.toPx()
        val thicknessPx = thickness.toPx()

        // The interval array alternates on and off lengths starting at phase 0, so the line begins
        // with a full dash at the top.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height),
            strokeWidth = thicknessPx,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLengthPx, gapLengthPx),
                0f
            )
        )
    }
}

@Composable
fun DashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFFEE8DB),
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 8.dp
) {
    // The dp values are converted before the Canvas using the composition's density, which gives
    // the same pixels as converting inside the draw scope.
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val dashLengthPx = with(density) { dashLength.toPx() }
    val gapLengthPx = with(density) { gapLength.toPx() }

    // The canvas is only as tall as the stroke, and its width comes from the caller's modifier.
    Canvas(modifier = modifier.height(strokeWidth)) {
        // With the defaults at density 2, this gives 16px dashes separated by 16px gaps.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLengthPx, gapLengthPx),
            phase = 0f
        )

        // Drawing along the vertical middle keeps a stroke as thick as the canvas inside its
        // bounds, since the stroke spreads half its width on each side of the line.
        val centerY = size.height / 2

        drawLine(
            color = color,
            start = Offset(0f, centerY),
            end = Offset(size.width, centerY),
            strokeWidth = strokeWidthPx,
            pathEffect = pathEffect
        )
    }
}

/**
 * weight(1f) makes the visible cells share the row width equally; with three cells, each takes a
 * third. An icon of 0 turns the cell into a button and also switches the top text color from c1 to
 * cff4f5b.
 */
@Composable
fun RowScope.GDFuliItem(btnGray: Boolean, icon: Int, top: String, bottom: String, cb: () -> Unit) {
    Column(
        Modifier
            .click(icon > 0) { cb() }
            .weight(1f)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TB(top, 15f, if (icon == 0) cff4f5b else c1)
        Space(2)
        if (icon == 0) {
            // The button has its own click handler that calls cb, separate from the column's
            // click, which receives icon > 0 as its first argument.
            Box(
                Modifier
                    .width(66.dp)
                    .height(24.dp)
                    .background(if (btnGray) CC else Color(0xFFF0205B), RCS)
                    .click { cb() },
                contentAlignment = Alignment.Center
            ) {
                T(bottom, 11.5f, white)
            }
        } else {
            // For a nonzero icon, the icon is drawn from the resource id and paired with the
            // bottom text in a smaller gray style instead of a button.
            Row(
                Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(icon),
                    null,
                    Modifier.size(15.dp)
                )
                Space(2)
                T(bottom, 12.5f, c9)
            }
        }
    }
}
