package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.component.GameItemLeft

/** A game of a discount pager page: icon, names and discount; a tap opens the game's page. */
class LDGameNormalItemHolder(context: Context?) : ComposeItemHolder<GameInfoVo>(context) {

    @Composable
    override fun Content(item: GameInfoVo) {
        GameItemLeft(
            item,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .height(74.dp),
            isShowZk = true
        )
    }
}
