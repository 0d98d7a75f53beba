package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp

/** Spacing shared by the trial-task page. */
object AppTheme {
    /** Side padding of the page's cards and rows. */
    val horizontal = 11.5.dp
}
