/*
 * Draws the hot-genre block: a header row with an optional drawable icon and the title, then the
 * genres wrapped in a FlowRow as fixed-width tiles of picture and name. A tap does not navigate
 * itself. It stores the chosen genre id in NewFindGameCenterFragment's static defaultGenreId, then
 * posts FindEvent.game() on the default EventBus, so a listener of that event can read the id. The
 * store therefore has to come before the post.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.c3
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v21.event.FindEvent
import com.sy277.v21.ui.NewFindGameCenterFragment
import org.greenrobot.eventbus.EventBus

/**
 * The hot genres: the title (with its icon, when it has one) over the genres; a tap opens the find
 * tab's game list on that genre.
 */
class RecommendGenreHolder(context: Context?) : ComposeItemHolder<RMFLVo>(context) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content(item: RMFLVo) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
                .padding(bottom = 8.dp)
        ) {
            Row(
                Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // iv is used as a drawable resource id, and 0 means no icon, since painterResource
                // needs a real resource.
                if (item.iv != 0) {
                    Image(painterResource(item.iv), null, Modifier.size(18.dp).padding(end = 4.dp))
                }
                TB(item.title, 16f, c3)
            }
            // FlowRow wraps the 80 dp tiles onto as many lines as the width needs, with 6 dp
            // between tiles and 8 dp between lines.
            FlowRow(
                Modifier.padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item.list.forEach { genre ->
                    Column(
                        Modifier
                            .width(80.dp)
                            .click {
                                // A missing genre_id is stored as "0".
                                NewFindGameCenterFragment.defaultGenreId = (genre.genre_id ?: 0).toString()
                                EventBus.getDefault().post(FindEvent.game())
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Without a picture a tile shows only its name, so tiles on one line can
                        // differ in height.
                        if (!genre.pic.isNullOrEmpty()) NetImage(genre.pic, Modifier.size(44.dp))
                        T5(genre.genre_name ?: "", 12f, c3, Modifier.padding(top = 4.dp))
                    }
                }
            }
        }
    }
}
