/*
 * Composes a centred placeholder column, with a fixed empty-data picture and a caption, for lists
 * that have nothing to show.
 */
package com.sy277.v31.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.c6

/**
 * The empty state of a list: a picture and tips, height dp tall.
 */
@Composable
fun FullEmptyWidget(height: Int, tips: String) {
    // height is read as dp, so FullEmptyWidget(300, tips) reserves a 300dp band and centres the
    // picture and text vertically inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, which marks the picture as decorative and leaves the meaning
        // to the tips text.
        Image(
            painter = painterResource(R.mipmap.img_empty_data_1),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        T(tips, 13f, c6, Modifier.padding(top = 10.dp))
    }
}
