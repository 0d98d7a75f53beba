package com.sy277.v27.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.c9

/** A line of hint text among the search results, centred in grey. */
@Composable
fun SearchResultTips(text: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        T(text, 12f, c9)
    }
}
