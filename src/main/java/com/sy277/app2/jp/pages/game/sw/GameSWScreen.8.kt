package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.RCS10
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cc3c2c2
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

@Composable
fun LimitTimeLevelUpItem(child: SwDataItem) {
    // Plain remember keeps the expanded flag across recompositions but not across configuration
    // changes or process recreation, so every card starts collapsed again.
    val show = remember { mutableStateOf(false) }
    // Padding is applied before background, so the white rounded card is inset 11.5dp from the
    // sides and each card sits 11.5dp below the previous one.
    Column(
        modifier = Modifier
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
            .padding(top = 11.5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(white, RCS10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabItem3ChildItem1(child)
        TabItem3Divider()
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(42.dp)
                .click {
                    // Each tap flips the flag; the label and the arrow icon below both read it, so
                    // they always switch together.
                    show.value = !show.value
                }
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            T(
                text = if (show.value) stringResource(R.string.zd) else stringResource(R.string.zkckgd),
                fontSize = 13.5f,
                color = c6
            )
            Spacer(Modifier.size(4.dp))
            val res = if (show.value) R.mipmap.sw_rank_at else R.mipmap.sw_rank_ab
            Image(
                painter = painterResource(id = res),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }
}

@Composable
fun TabItem3Divider() {
    // Horizontal padding comes before height and background, so the 0.5dp line stops 11.5dp short
    // of each card edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 11.5.dp)
            .height(0.5.dp)
            .background(cc3c2c2)
    )
}

@Composable
fun TabItem3ChildItem1(child: SwDataItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 11.5.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(9.dp)
                .background(cff4f5b, CircleShape)
        )
        Spacer(Modifier.size(5.dp))
        // child.standard is passed as the format argument of the string resource.
        val txt = stringResource(R.string.djddjdqm, child.standard)
        T5(
            text = txt,
            fontSize = 12.5f,
            color = c3
        )
        // Weight is allowed here only because this sits inside a Row.
        Spacer(Modifier.weight(1f))
    }
}
