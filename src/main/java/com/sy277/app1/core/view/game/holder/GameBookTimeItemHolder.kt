package com.sy277.app1.core.view.game.holder

import android.content.Context
import androidx.compose.runtime.Composable
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app2.jp.home.xinyou.XyItemTitle

/** The date label above the bookable games of one opening date. */
class GameBookTimeItemHolder(context: Context?) : ComposeItemHolder<String>(context) {

    @Composable
    override fun Content(item: String) {
        XyItemTitle(item)
    }
}
