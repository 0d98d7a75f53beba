/*
 * Draws section headers for the plus page: a 43dp full-width row on the white background shaped by
 * RCS14T, starting with a small lead image and a bold localized title. PlusTitle1 adds a
 * right-aligned caption whose middle span shows vip_count from the shared plusData state.
 * PlusTitle draws the same header with only the image and the daily-welfare title. Reading
 * plusData.value during composition makes the caption recompose when that state changes.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.RCS14T
import com.sy277.jp.white

/**
 * plusData may hold null before page data arrives, and the caption still renders in that case by
 * falling back to a count of 0.
 */
@Composable
fun PlusTitle1(
    plusData: MutableState<PlusPageDataVo?>
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(43.dp)
            .background(white, RCS14T)
            .padding(horizontal = 11.5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds stretches the drawable to exactly 6 by 15 dp whatever its aspect ratio, and
        // since padding comes before size, the 6.5dp gap sits outside the image and separates it
        // from the title.
        Image(
            painter = painterResource(R.mipmap.plus_lead0),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 6.5.dp)
                .size(6.dp,15.dp),
            contentScale = ContentScale.FillBounds
        )

        T(
            text = I18nHelper.getStr(R.string.code_68a822c2),
            size = 16f,
            color = C3,
            modifier = Modifier,
            isBold = true,
        )
        // The weighted spacer absorbs all leftover width, pushing the caption against the right
        // edge, 11.5dp in from the row's side.
        Spacer(Modifier.weight(1f))

        // The caption joins three localized pieces, and only the middle piece gets its own span
        // style.
        Text(
            buildAnnotatedString{
                append(I18nHelper.getStr(R.string.code_68a822c3))
                // This span overrides the colour with a fixed ARGB value and repeats the 11.5sp
                // size, so the count stands out only by colour.
                withStyle(SpanStyle(color = Color(0xffe38418), fontSize = 11.5.sp)){
                    // The elvis operator covers both a null state value and a null vip_count, so
                    // either case passes 0 to getStr1, while a count of 12 passes 12.
                    append(I18nHelper.getStr1(R.string.code_68a822c4,plusData.value?.vip_count ?: 0))
                }
                append(I18nHelper.getStr(R.string.code_68a822c5))
            },
            modifier = Modifier,
            color = C3,
            fontSize = 11.5.sp,
        )
    }
}

/**
 * This has the same row, background and image as PlusTitle1 but no spacer or caption, so the title
 * alone sits at the start.
 */
@Composable
fun PlusTitle() {
    Row(
        Modifier
            .fillMaxWidth()
            .height(43.dp)
            .background(white, RCS14T)
            .padding(horizontal = 11.5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.mipmap.plus_lead0),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 6.5.dp)
                .size(6.dp,15.dp),
            contentScale = ContentScale.FillBounds
        )

        T(
            text = I18nHelper.getStr(R.string.meirifuli),
            size = 16f,
            color = C3,
            modifier = Modifier,
            isBold = true,
        )
    }
}
