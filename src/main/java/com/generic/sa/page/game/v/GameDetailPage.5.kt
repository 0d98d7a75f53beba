package com.generic.sa.page.game.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Small tag label: the text in [l] on a faded background of the same colour.
 */
@Composable
fun TextTag(s: String, l: Color) {
    // Background is set before padding, so the 20%-alpha tint also covers the 4dp by 1dp inset;
    // lineHeight matching fontSize keeps the tag about one text line plus 2dp tall.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(l.copy(alpha = 0.2f))
            .padding(
                horizontal = 4.dp,
                vertical = 1.dp
            ),
        Alignment.TopStart
    ) {
        // 文字
        Text(s, color = l, fontSize = 11.sp, lineHeight = 11.sp)
    }
}
