/*
 * Provides ready-made composable lambdas for rows of a lazy list: an entry block, two localized
 * section titles, a grey spacer and a footer button. Each is a val on an object, so one lambda
 * instance is shared wherever these rows are added. The footer posts a game event on the default
 * EventBus rather than navigating itself.
 */
package com.sy277.app2.jp.home.xinyou

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.CE
import com.sy277.jp.C9
import com.sy277.jp.CF8F9FB
import com.sy277.jp.RCS
import com.sy277.jp.ext.click
import com.sy277.v21.event.FindEvent
import org.greenrobot.eventbus.EventBus

object ComposableSingletonsXinYouScreen {
    val indexEnterItem: @Composable LazyItemScope.() -> Unit = {
        IndexXinYouEnter()
    }
    /**
     * The title text comes from I18nHelper.getStr, while the footer label below uses
     * stringResource.
     */
    val firstTitleItem: @Composable LazyItemScope.() -> Unit = {
        val text = I18nHelper.getStr(R.string.code_68a8221e)
        XyItemTitle(text)
    }
    /**
     * A full-width 10dp band in CF8F9FB separates the list sections.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .background(CF8F9FB)
                .fillMaxWidth()
                .height(10.dp)
        )
    }
    val secondTitleItem: @Composable LazyItemScope.() -> Unit = {
        val text = I18nHelper.getStr(R.string.code_68a82220)
        XyItemTitle(text)
    }
    val moreGamesItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .background(CF8F9FB)
                .fillMaxWidth()
                .height(120.dp),
            contentAlignment = Alignment.Center
        ) {
            // The inner button is 80% of the outer width and 42dp tall, centred in the 120dp band.
            // Click comes first in the chain, so the whole sized box responds.
            Box(
                modifier = Modifier
                    .click {
                        // Switches to the game list
                        EventBus.getDefault().post(FindEvent.game())
                    }
                    .fillMaxWidth(0.8f)
                    .height(42.dp)
                    .background(CE, RCS),
                contentAlignment = Alignment.Center
            ) {
                T(
                    text = stringResource(R.string.gengduoyouxi1),
                    size = 12f,
                    color = C9
                )
            }
        }
    }
}
