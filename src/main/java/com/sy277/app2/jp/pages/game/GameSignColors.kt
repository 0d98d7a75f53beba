package com.sy277.app2.jp.pages.game

import androidx.compose.ui.graphics.Color

// Colours of the game sign-in page (GameSignScreen), named by their RGB value like com.sy277.jp's.
val C1B = Color(0xFF1B1B1B)
val C26 = Color(0xFF262626)
val Cff4f5b = Color(0xFFFF4F5B)
