/*
 * Lays out one row 20dp high that centres its children vertically, so the 14dp bar and the 15sp
 * text share a middle line. The caller's modifier comes first, so it sets placement and width
 * around that row.
 */
package com.generic.sa.page.card.v

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.theme.C2

/** The title of a card section: a short orange bar and the bold title text. */
@Composable
fun CardSectionTitle(@StringRes title: Int, modifier: Modifier) {
    Row(modifier = modifier.height(20.dp), verticalAlignment = Alignment.CenterVertically) {
        // An empty Row serves only as a painted shape: its explicit size and rounded background
        // draw the bar, so it needs no content.
        Row(
            modifier = Modifier
                .size(width = 3.dp, height = 14.dp)
                .background(Color(0xFFFF8D2C), RoundedCornerShape(2.dp))
        ) {}
        Space(6)
        Text(text = stringResource(id = title), color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}
