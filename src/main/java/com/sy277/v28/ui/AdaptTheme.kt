package com.sy277.v28.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * The theme of the Compose screens: the app's material theme, with text sized at the font scale of
 * 1 whatever the system font size, so the fixed-size layouts keep their proportions.
 */
@Composable
fun AdaptTheme(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
        MaterialTheme(content = content)
    }
}
