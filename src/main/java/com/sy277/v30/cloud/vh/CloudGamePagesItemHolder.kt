/*
 * Lays out a YXVo's games as a sideways-scrolling row of 84dp columns. The game list is split into
 * groups of lineNum, and each group is stacked vertically. Every cell shows an icon and a name,
 * and a tap starts GameDetailFragment through FragmentHolderActivity with the game's id and type.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.c3
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B
import com.sy277.jp.white

/**
 * A block of games scrolled sideways, lineNum games per column: each game shows its icon and
 * name, and a tap opens its detail page.
 */
class CloudGamePagesItemHolder(context: Context?) : ComposeItemHolder<YXVo>(context) {

    @Composable
    override fun Content(item: YXVo) {
        // The context is read during composition so the click lambdas below can start the detail
        // page.
        val ctx = LocalContext.current
        // A zero or negative lineNum falls back to three games per column, which also keeps
        // chunked from throwing on a size that is not positive.
        val perColumn = if (item.lineNum > 0) item.lineNum else 3
        Row(
            Modifier
                .fillMaxWidth()
                .background(white)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 6.dp, vertical = 6.dp)
        ) {
            // Seven games with perColumn 3 give columns of 3, 3 and 1, and the last column is left
            // short rather than padded. An empty data list draws an empty row.
            item.data.chunked(perColumn).forEach { column ->
                Column(Modifier.width(84.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    column.forEach { vo ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .click {
                                    // The lambda captures vo, so each cell opens its own game.
                                    FragmentHolderActivity.startFragmentInActivity(
                                        ctx,
                                        GameDetailFragment.newInstance(vo.gameid, vo.game_type)
                                    )
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            NetImage(vo.gameicon, Modifier.size(60.dp).background(white, rCS10B))
                            // The name uses gamename_a first, then gamename, and shows blank text
                            // when both are null.
                            T5(vo.gamename_a ?: vo.gamename ?: "", 12f, c3, Modifier.padding(top = 4.dp))
                        }
                    }
                }
            }
        }
    }
}
