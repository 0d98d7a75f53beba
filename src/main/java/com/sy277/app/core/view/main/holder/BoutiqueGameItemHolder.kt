/*
 * Draws one BoutiqueGameListVo with Compose: an optional title, then a row of game tiles that
 * scrolls sideways. Each tile is 72dp wide and holds a 60dp icon over a name. Tapping a tile
 * starts GameDetailFragment in FragmentHolderActivity with the game's gameid and game_type. The
 * row's scroll position is kept by rememberScrollState for as long as this composition lives.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.c3
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B
import com.sy277.jp.white

/** A row of selected games under its title, scrolled sideways; a tap opens a game's page. */
class BoutiqueGameItemHolder(context: Context?) : ComposeItemHolder<BoutiqueGameListVo>(context) {

    @Composable
    override fun Content(item: BoutiqueGameListVo) {
        // The context is taken during composition so the click lambdas can start the activity
        // later.
        val ctx = LocalContext.current
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
        ) {
            // A null or empty title drops the title row, and the tiles start at the top.
            if (!item.title.isNullOrEmpty()) {
                TB(item.title, 16f, c3, Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
            }
            // The padding comes after horizontalScroll, so it scrolls with the tiles: 6dp at each
            // end and 6dp between tiles.
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 6.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Every entry gets a tile, with no cap; an empty list leaves an empty row.
                item.list.forEach { vo ->
                    Column(
                        Modifier
                            .width(72.dp)
                            .click {
                                FragmentHolderActivity.startFragmentInActivity(
                                    ctx,
                                    GameDetailFragment.newInstance(vo.gameid, vo.game_type)
                                )
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon sits on a white background clipped by rCS10B.
                        NetImage(vo.gameicon, Modifier.size(60.dp).background(white, rCS10B))
                        // The name shown is gamename_a, falling back to gamename and then to empty
                        // text.
                        T5(vo.gamename_a ?: vo.gamename ?: "", 12f, c3, Modifier.padding(top = 4.dp))
                    }
                }
            }
        }
    }
}
