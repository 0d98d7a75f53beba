/*
 * Draws one VideoItemVo as a sideways-scrolling row of fixed-width cards, each with a cover image
 * over the game's name. Tapping a card starts the game's detail fragment inside a
 * FragmentHolderActivity. The card width and cover height come from the constructor and default to
 * 160dp by 90dp.
 */
package com.sy277.v25.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.c3
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B
import com.sy277.jp.white

/**
 * A row of game videos (a tp_type 6 plaque): the covers with the games' names, scrolled sideways;
 * a tap opens the game's page, where its video plays.
 */
open class VideoItemsHolder(
    context: Context?,
    private val itemWidth: Dp = 160.dp,
    private val coverHeight: Dp = 90.dp
) : ComposeItemHolder<VideoItemVo>(context) {

    @Composable
    override fun Content(item: VideoItemVo) {
        // Taken from the composition so the click handler always has a non-null context, unlike
        // the nullable one passed to the constructor.
        val ctx = LocalContext.current
        // horizontalScroll comes before padding, so the 12dp inset sits inside the scrolled
        // content and moves with it.
        Row(
            Modifier
                .fillMaxWidth()
                .background(white)
                .horizontalScroll(rememberScrollState())
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item.list.forEach { vo ->
                Column(
                    Modifier
                        .width(itemWidth)
                        .click {
                            // A missing or non-numeric gameid ends the tap and nothing opens; a
                            // missing or non-numeric game_type falls back to 0.
                            val id = vo.gameid?.toIntOrNull() ?: return@click
                            FragmentHolderActivity.startFragmentInActivity(
                                ctx,
                                GameDetailFragment.newInstance(id, vo.game_type?.toIntOrNull() ?: 0)
                            )
                        }
                ) {
                    // A null or empty video_pic falls back to gameicon as the cover.
                    NetImage(
                        vo.video_pic?.ifEmpty { null } ?: vo.gameicon,
                        Modifier
                            .fillMaxWidth()
                            .height(coverHeight)
                            .background(white, rCS10B)
                    )
                    // A null name is shown as empty text.
                    T5(vo.gamename ?: "", 13f, c3, Modifier.padding(top = 6.dp))
                }
            }
        }
    }
}
