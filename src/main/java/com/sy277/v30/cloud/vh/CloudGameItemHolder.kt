/*
 * Renders one GameInfoVo as a Compose row by passing it to the shared GameItem composable on a
 * white, fixed-height card.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.jp.component.GameItem
import com.sy277.jp.white

/** A cloud game of the page's list; a tap opens its detail page, where cloud play starts. */
class CloudGameItemHolder(context: Context?) : ComposeItemHolder<GameInfoVo>(context) {

    @Composable
    override fun Content(item: GameInfoVo) {
        // The background is applied before the padding, so the white fill also covers the 12dp and
        // 6dp margins, and the 84dp height applies inside them.
        GameItem(
            item,
            Modifier
                .background(white)
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .height(84.dp)
        )
    }
}
