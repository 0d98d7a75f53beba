/*
 * Keeps three composable content blocks as fields of one object, so each block is built once and
 * reused: a fixed-width image and two list-item blocks.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sy277.app.R
import com.sy277.app2.jp.compounent.Space

object ComposableSingletonsVip88Screen {

    /**
     * The image is 300 dp wide with FillWidth, so its height follows the image's aspect ratio; it
     * has no content description.
     */
    val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.mipmap.dlg_88vip),
            contentDescription = null,
            modifier = Modifier.width(300.dp),
            contentScale = ContentScale.FillWidth
        )
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Qy3()
    }

    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Space(30)
    }
}
