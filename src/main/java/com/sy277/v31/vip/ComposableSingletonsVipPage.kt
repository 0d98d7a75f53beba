package com.sy277.v31.vip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Bottom sheet content listing the VIP played games
internal val vipPlayedGameSheetContent: (@Composable ColumnScope.() -> Unit) = { VipPlayedGameList() }
