/*
 * Draws the tiles of a daily benefits picker in Compose. PlusDailyButton is a row item that shares
 * one MutableIntState with its sibling tiles: tapping an unselected tile writes its index into
 * that state, and the tile whose index matches the state is drawn with a border. Its label depends
 * on index and multiplier, and getBenefitsStr formats five times the multiplier, dropping the
 * decimal part when the result is whole. PlusDailyButton1 is a separate fixed tile whose claim
 * button gets cb and shows a claimed or unclaimed look based on hasGet.
 */
package com.sy277.jp.page.plus

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.white
import com.sy277.jp.ext.click
import java.util.Locale

@Composable
fun RowScope.PlusDailyButton(
    @DrawableRes id: Int,
    index: Int,
    select: MutableIntState,
    multiplier: Float = 1f
){
    // Both selection states share this 100dp square with a white-to-cream gradient drawn in the
    // RCS10 shape; only the border and the click handler differ.
    val base: Modifier =
        Modifier
            .size(100.dp)
            .background(
                Brush.verticalGradient(listOf(white, Color(0xFFFDF8F3))),
                RCS10
            )
    // Reading select.intValue here makes every tile recompose when any tile changes it. The
    // selected tile gets only a border and no click handler, so tapping it again does nothing.
    // Unselected tiles write their own index, which moves the border to them.
    val modifier: Modifier = if (index == select.intValue) base.border(1.dp, Color(0xFFF9DDB0), RCS10)
    else base.click {
        select.intValue = index
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .padding(top = 4.dp)
            .height(72.dp),
            contentAlignment = Alignment.TopStart
        ){
            Image(
                painter = painterResource(id),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.Crop
            )
            // Only index 1 gets a badge, and only for exactly 1.5, 2 or 3. Those values are exact
            // in Float, so == matches them. Any other multiplier above 1 shows no badge, although
            // the label amount still scales.
            if (index == 1 && multiplier > 1f) {
                if (multiplier == 1.5f) {
                    Image(
                        painter = painterResource(R.mipmap.plus_m1),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                } else if (multiplier == 2f) {
                    Image(
                        painter = painterResource(R.mipmap.plus_m2),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                } else if (multiplier == 3f) {
                    Image(
                        painter = painterResource(R.mipmap.plus_m3),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                }
            }
        }
        buildAnnotatedString {
            val color = Color(0xFFE56A4A)
            val size = 14.sp
            val weight = FontWeight.Bold
            // Index 3 builds a fixed sentence from three string resources with two bold "5" spans
            // between them. Every other index shows a bold amount from getBenefitsStr followed by
            // a unit.
            when(index){
                3->{
                    append(I18nHelper.getStr(R.string.code_68a8229e))
                    withStyle(SpanStyle(color = color, fontSize = size, fontWeight = weight)){
                        append("5")
                    }
                    append(I18nHelper.getStr(R.string.code_68a8229f))
                    withStyle(SpanStyle(color = color, fontSize = size, fontWeight = weight)){
                        append("5")
                    }
                    append(I18nHelper.getStr(R.string.code_68a822a0))
                }
                else-> {
                    withStyle(
                        SpanStyle(
                            color = color,
                            fontSize = size,
                            fontWeight = weight
                        )
                    ) {
                        append(getBenefitsStr(multiplier))
                    }
                    // Index 1 uses a literal unit string, and all other indexes use a string
                    // resource.
                    append(
                        if (index == 1) "福利币"
                        else I18nHelper.getStr(R.string.code_68a822a2)
                    )
                }
            }
        }.let {
            // The bold spans override colour and size for their own text. The rest of the label
            // falls back to these 11sp settings.
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 3.dp),
                color = Color(0xFFE56A4A),
                fontSize = 11.sp
            )
        }

    }
}

/**
 * Scales a base of 5 by the multiplier. For example, 2f gives 10.0 and prints "10", while 1.5f
 * gives 7.5 and prints "7.5". The fixed locale keeps the decimal separator a dot whatever the
 * device locale is.
 */
private fun getBenefitsStr(multiplier: Float): String{
    val value = 5*multiplier
    return if (isInt(value)) value.toInt().toString() else
        String.format(Locale.SIMPLIFIED_CHINESE, "%.1f", value)
}

/**
 * Float % Double gives a Double remainder. Only an exact zero counts as whole, so 7.5 leaves 0.5
 * and is formatted with one decimal.
 */
private fun isInt(value: Float): Boolean{
    return (value % 1.0) == 0.0
}

@Composable
fun PlusDailyButton1(
    hasGet: Boolean,
    cb: () -> Unit
){
    // Takes a third of the parent's width and always has the border, since this tile has no
    // selection state.
    val base = Modifier
        .fillMaxWidth(.33f)
        .padding(horizontal = 6.dp)
        .height(134.dp)
        .background(
            Brush.verticalGradient(listOf(white, Color(0xFFFDF8F3))),
            RCS10
        )
        .border(1.dp, Color(0xFFF9DDB0), RCS10)
    Column(
        modifier = base,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.mipmap.plus_d2),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .height(72.dp),
            contentScale = ContentScale.Crop
        )
        buildAnnotatedString {
            val color = Color(0xFFE56A4A)
            val size = 14.sp
            val weight = FontWeight.Bold

            // The amount is a fixed bold "3", followed by the same unit resource the other tiles
            // use.
            withStyle(SpanStyle(color = color, fontSize = size, fontWeight = weight)){
                append("3")
            }

            append(I18nHelper.getStr(R.string.code_68a822a2))
        }.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 3.dp),
                color = Color(0xFFE56A4A),
                fontSize = 11.sp
            )
        }
        // hasGet picks both the label and a grey or gold gradient. Its negation goes to click
        // together with cb. Because click comes before padding, the padded area is part of the tap
        // target.
        T(
            text = if (hasGet) "已领取" else "立即领取",
            size = 12f,
            color = white,
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        if (hasGet) listOf(Color(0xFFD9D9D9), Color(0xFFA7A7A7))
                        else listOf(Color(0xFFF6C986), Color(0xFFF4B756))
                    ),
                    RCS
                )
                .click(!hasGet, cb)
                .padding(horizontal = 12.dp, vertical = 5.dp)
        )
    }
}
