package com.generic.sa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.WHITE

/** Blank space of h dp each way: a gap in a column or a row. */
@Composable
fun Space(h: Int) {
    Spacer(modifier = Modifier.size(h.dp))
}

/** Room for the system status bar above a page. */
@Composable
fun StatusBar() {
    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}

/** A thin full-width divider. */
@Composable
fun HLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Color(0xFFEEEEEE))
    )
}

/** A page's title bar: back arrow on the left, title in the middle. */
@Composable
fun CommonTitleBar(title: String, onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(WHITE),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.back_black),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(48.dp)
                .clickable(onClick = onBack)
                .padding(14.dp),
        )
        Text(text = title, color = C2, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

/** Text centred in a box of the given modifier. */
@Composable
fun CenterText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    size: Int = 12,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = text, color = color, fontSize = size.sp, lineHeight = size.sp, fontWeight = fontWeight)
    }
}

/** A box filled with color, its content centred. */
@Composable
fun CenterBox(modifier: Modifier, color: Color, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(color), contentAlignment = Alignment.Center, content = content)
}

/** A fully rounded button of the given height (dp) with a left-to-right gradient and white text. */
@Composable
fun RoundedFullCornerGradientButton(
    text: String,
    startColor: Color = Color(0xFFFFAF27),
    endColor: Color = Color(0xFFFF8D2C),
    height: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(startColor, endColor)),
                shape = RoundedCornerShape(50),
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = WHITE, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
