package com.sy277.app2.jp.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sy277.jp.white

/**
 * What JPActivity shows for a page id without a route: an empty white page.
 */
@Composable
fun NoneScreen() {
    Box(Modifier.fillMaxSize().background(white))
}
