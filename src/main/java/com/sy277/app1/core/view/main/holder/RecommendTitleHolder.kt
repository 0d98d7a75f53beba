package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.runtime.Composable
import com.sy277.app1.model.main.recommend.RecommendTitleVo
import com.sy277.app2.jp.home.xinyou.XyItemTitle

/** The title of a game section of the recommend page. */
class RecommendTitleHolder(context: Context?) : ComposeItemHolder<RecommendTitleVo>(context) {

    @Composable
    override fun Content(item: RecommendTitleVo) {
        XyItemTitle(item.title)
    }
}
