/*
 * Draws one day of the sign-in week from a FuliSignDayVo: a 45x70 dp card stacking a background
 * image, the text and a sign mark, with the date again underneath. The vo's type picks the text: a
 * day with a non-zero type shows its date and the "+reward" points, and every other day shows only
 * a signed or unsigned label. isSign decides both the card background and the mark icon, so a
 * signed day changes both images together.
 */
package com.sy277.jp.page.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.jp.c8
import com.sy277.jp.ce38214
import com.sy277.jp.ce9a456

/**
 * One day of the sign-in week: a 45x70dp card (signed or not) showing, for today, the date and the
 * points it gives, otherwise whether the day is signed; the sign mark at its foot and the date
 * under it.
 */
@Composable
fun FuliSignDay(modifier: Modifier, vo: FuliSignDayVo) {
    // The caller's modifier applies to the whole column, so it sizes and places the card together
    // with the date below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .width(45.dp)
                .height(70.dp)
        ) {
            // FillBounds stretches the background to exactly 45x70 dp, ignoring its aspect ratio.
            Image(
                painterResource(if (vo.isSign) R.mipmap.flbgsigned else R.mipmap.flbg), null,
                Modifier
                    .width(45.dp)
                    .height(70.dp),
                contentScale = ContentScale.FillBounds
            )
            // The text column starts 6 dp from the card's top.
            Column(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // type comes from isToday.toInt(), so any non-zero value takes this branch, not
                // only 1.
                if (vo.type != 0) {
                    T(vo.date, 9f, ce9a456)
                    // Bottom alignment lines up the baselines of the 10, 13.5 and 9 sp parts of
                    // the "+reward" row.
                    Row(verticalAlignment = Alignment.Bottom) {
                        T6("+", 10f, ce38214)
                        T6(vo.reward, 13.5f, ce38214)
                        T5("积分", 9f, ce38214)
                    }
                } else {
                    // Days other than today show only whether they are signed.
                    T(if (vo.isSign) "已签" else "未签", 10.5f, ce38214)
                }
            }
            // The 22 dp mark sits 6 dp above the card's bottom edge, drawn over the background.
            Image(
                painterResource(if (vo.isSign) R.mipmap.flsigned else R.mipmap.flno), null,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 6.dp)
                    .size(22.dp)
            )
        }
        // The full date string is repeated under the card for every day, today included.
        T(vo.date, 13.5f, c8, Modifier.padding(top = 5.5.dp))
    }
}
