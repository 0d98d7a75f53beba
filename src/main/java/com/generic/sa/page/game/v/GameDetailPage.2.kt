package com.generic.sa.page.game.v

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

// A rounded track in color1 with a filled portion in color2; drawn only for progress in (0, 1].
@Composable
fun CustomProgressBar(modifier: Modifier, color1: Color, color2: Color, progress: Float) {
    // Zero, negative or above-one progress draws nothing, which also keeps every weight positive.
    if (progress > 0 && progress <= 1.0) {
        Row(modifier = modifier.background(color1, shape = RoundedCornerShape(50)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Box(modifier = modifier.weight(progress * 100).fillMaxHeight().background(color2, shape = RoundedCornerShape(50)), contentAlignment = Alignment.TopStart) {  }
            // The remainder Box is skipped at full progress because Compose rejects a zero weight.
            // At 0.3 the two boxes get weights 30 and 70.
            if (progress < 1.0) Box(modifier = modifier.weight((1 - progress) * 100).fillMaxHeight(),
                contentAlignment = Alignment.TopStart) {  }
        }
    }
}

@Composable
fun Progressbar(
    modifier: Modifier = Modifier, progress: Float, padding: Float
) {
    Canvas(
        modifier = modifier
    ) {
        // Both lines run along y = 0, so half of each 48px stroke lies above the canvas.
        drawLine(
            color = Color.DarkGray, // Background Progressbar Color
            start = Offset(padding, 0f), // Starting position on the X-axis
            end = Offset(size.width - padding, 0f), // Ending position on the X-axis
            strokeWidth = 48f, cap = StrokeCap.Round
        )
        // The fill ends at padding plus that share of the inner width: width 500, padding 50 and
        // progress 0.5 give x = 250.
        drawLine(
            color = Color(0xFFFFAF27),
            start = Offset(padding, 0f),
            end = Offset(padding + (size.width - 2f * padding) * progress, 0f),
            strokeWidth = 48f,
            cap = StrokeCap.Round
        )
    }
}
