package com.generic.sa.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Colours named by their grey level or hex: C2 is #222222, CF8 is #F8F8F8.
val WHITE = Color(0xFFFFFFFF)
val C2 = Color(0xFF222222)
val C8 = Color(0xFF888888)
val CF3 = Color(0xFFF3F3F3)
val CF8 = Color(0xFFF8F8F8)

/** Rounded corners of 10dp, for the cards of a page. */
val RS10 = RoundedCornerShape(10.dp)
