package com.sy277.jp.page.vip88

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object BehindDrawer : (DrawScope) -> Unit {

    /**
     * Bar sizes come from the scope, so the bar scales with whatever is drawn behind.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Full-width bar, 40% of the height, ending 4px above the bottom edge
            val barHeight = this.size.height * 0.4f
            // For a 100px-tall scope the bar is 40px tall and its top is at y = 56.
            val barTop = (this.size.height - barHeight - 4f)
            drawRoundRect(
                color = Color(0xFFFFEFD9),
                topLeft = Offset(0f, barTop),
                size = Size(this.size.width, barHeight),
                // 12px corner radius on both axes
                cornerRadius = CornerRadius(12f, 12f)
            )
        }
    }
}
