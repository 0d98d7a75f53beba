/*
 * Renders the guides row of the recommend page as a Compose item. ComposeItemHolder calls Content
 * on every bind with the row's RecommendGuideVo. Each entry of item.list becomes a tappable block.
 * A tap builds a jump bean of kind "strategy_info" carrying the entry's id and hands it to the
 * holder's fragment.
 */
package com.sy277.app1.core.view.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.model.main.recommend.RecommendGuideVo
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.ext.click
import com.sy277.jp.white

/** The guides row: a guide per line; a tap opens the guide. */
class RecommendGuideHolder(context: Context?) : ComposeItemHolder<RecommendGuideVo>(context) {

    @Composable
    override fun Content(item: RecommendGuideVo) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
                .padding(bottom = 6.dp)
        ) {
            TB(I18nHelper.getStr(R.string.recommend_guides), 16f, c3, Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
            // There is one column per guide entry, in list order; an empty list leaves only the
            // section title.
            item.list.forEach { news ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .click { open(news) }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    T5(news.title ?: "", 14f, c3)
                    // The second line is drawn only when title2 holds text, so entries without it
                    // take a single line of height.
                    if (!news.title2.isNullOrEmpty()) T5(news.title2 ?: "", 12f, c9)
                }
            }
        }
    }

    private fun open(news: GameInfoVo.NewslistBean) {
        val param = AppBaseJumpInfoBean.ParamBean()
        param.newsid = news.id
        // When _mFragment is null the ?. call skips the jump, so the tap does nothing.
        _mFragment?.appJumpAction(AppBaseJumpInfoBean("strategy_info", param))
    }
}
