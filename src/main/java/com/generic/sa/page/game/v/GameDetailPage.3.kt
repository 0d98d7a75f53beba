package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.theme.c2

// Game introduction header with a close button, followed by the description text.
@Composable
fun GameDetailContent(vm: GameViewModel, click: () -> Unit) {
    // The holder is remembered once, so a later replacement of vm.gameData itself is not picked
    // up.
    val state = remember { vm.gameData }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title fills the whole box, so it stays centered while CenterEnd pins the close icon
        // to the right edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp), contentAlignment = Alignment.CenterEnd
        ) {
            CenterText(
                modifier = Modifier.fillMaxSize(), text = "游戏介绍", color = c2, fontSize = 17,
                fontWeight = FontWeight.Bold
            )
            // Because clickable comes after padding, only the inner area responds to taps: 48dp
            // minus 10dp on each side leaves 28dp.
            Image(
                painter = painterResource(id = R.mipmap.close),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .padding(10.dp)
                    .clickable(onClick = click)
            )
        }
        Box(modifier = Modifier.padding(15.dp), contentAlignment = Alignment.TopStart) {
            // A missing description renders as empty text. The 26.sp first-line indent is twice
            // the 13.sp font size, so the first line starts two characters in.
            Text(
                text = state.value?.gameDescription ?: "", color = c2, fontSize = 13.sp,
                lineHeight = 13.sp, style = TextStyle(textIndent = TextIndent(firstLine = 26.sp))
            )
        }
    }
}
