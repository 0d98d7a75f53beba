/*
 * Draws a 180 dp tall picture for a GamePicVo, with the banner picture tried first and the video
 * cover second. A tap starts GameDetailFragment inside a FragmentHolderActivity, using the game's
 * id and type.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.model.main.recommend.GamePicVo
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B

/**
 * The picture of a section's first game (its banner, or its video's cover); a tap opens the game's
 * page. A game with neither shows nothing.
 */
class GameBannerHolder(context: Context?) : ComposeItemHolder<GamePicVo>(context) {

    @Composable
    override fun Content(item: GamePicVo) {
        val vo = item.data
        // ifEmpty { null } turns "" into null so the elvis chain moves on. For example, banner ""
        // and video "a.jpg" gives "a.jpg". When both are null or empty, the composable returns
        // early and emits nothing.
        val pic = vo.banner_pic?.ifEmpty { null } ?: vo.video_pic?.ifEmpty { null } ?: return
        // The context is read during composition because the click lambda runs later, outside
        // composition, where composition locals can't be read.
        val ctx = LocalContext.current
        NetImage(
            pic,
            Modifier
                .padding(horizontal = 11.5.dp, vertical = 5.dp)
                .fillMaxWidth()
                .height(180.dp)
                .click {
                    // gameid and game_type come from the vo captured when this item was composed.
                    FragmentHolderActivity.startFragmentInActivity(
                        ctx,
                        GameDetailFragment.newInstance(vo.gameid, vo.game_type)
                    )
                }
        )
    }
}
