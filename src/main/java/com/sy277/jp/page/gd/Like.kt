/*
 * Renders a recommendation block with a title row, an optional refresh control and a grid of two
 * rows of three game cells, and also splits a game list into pages of six. DetailLike reads the
 * current page and the page count from a DetailLikeVM. It passes item.list to the view model once
 * through init and calls changePage when the refresh row is tapped. Each cell is a DetailLikeItem
 * that hands its game to cb on tap. createPages does the six-per-page chunking.
 */
package com.sy277.jp.page.gd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.game.DetailLikeVo
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS10
import com.sy277.jp.black1
import com.sy277.jp.black7
import com.sy277.jp.c6
import com.sy277.jp.white
import com.sy277.jp.ext.click

@Composable
fun DetailLike(item: DetailLikeVo, cb: (GameInfoVo) -> Unit) {

    // viewModel returns the instance scoped to the current ViewModelStoreOwner, so the page state
    // outlives recomposition of this function.
    val vm = viewModel<DetailLikeVM>()

    // remember keeps the object obtained on first composition. The six cells below index into it
    // by position 0 to 5.
    val list = remember { vm.page }

    val pageSize = remember { vm.pageSize }

    // 推荐
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 12.dp)
            .padding(bottom = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            T6(
                I18nHelper.getStr(R.string.cainixihuan),
                size = 16f,
                color = black1,
            )

            // Reading intValue during composition ties the refresh control to the page count. With
            // one page or none, the title stands alone.
            if (pageSize.intValue > 1) {

                // weight(1f) takes up the free width, pushing the refresh control to the right end
                // of the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .click { vm.changePage() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painterResource(R.mipmap.gd_fresh1),
                        null,
                        modifier = Modifier
                            .size(12.dp)
                    )

                    Space(5)

                    T(
                        I18nHelper.getStr(R.string.huanyihuan),
                        size = 13.5f,
                        color = c6
                    )

                }
            }
        }

        Space(10)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(105.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // getOrNull gives null for positions past the end. A page of four games fills the
            // first row and one cell of the second, leaving two empty cells that still keep their
            // width.
            DetailLikeItem(list.getOrNull(0), cb)
            DetailLikeItem(list.getOrNull(1), cb)
            DetailLikeItem(list.getOrNull(2), cb)

        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(105.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DetailLikeItem(list.getOrNull(3), cb)
            DetailLikeItem(list.getOrNull(4), cb)
            DetailLikeItem(list.getOrNull(5), cb)

        }
    }

    // With Unit as key, the effect starts once when DetailLike enters composition. A later item
    // with a different list does not call init again.
    LaunchedEffect(Unit) {
        vm.init(item.list)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RowScope.DetailLikeItem(vo: GameInfoVo?, cb: (GameInfoVo) -> Unit) {

    // weight(1f) gives each of the three cells in a row an equal third of the width.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .click(
                vo != null
            ) {
                vo?.run { cb.invoke(vo) }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // For a null vo nothing is drawn inside, but the weighted, full-height column still holds
        // its slot.
        vo?.run {

            GlideImage(
                vo.gameicon,
                null,
                modifier = Modifier
                    .size(58.dp)
                    .clip(RCS10)
            )

            Space(4)

            // singleLine keeps long names on one line, and the horizontal padding narrows the name
            // inside the cell.
            T(
                vo.gamename_a,
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                size = 13.5f,
                color = black1,
                singleLine = true
            )

            Space(2)

            T(
                vo.genre_str,
                size = 11.5f,
                color = black7
            )
        }
    }
}

/**
 * A new inner list is added whenever index is a multiple of 6, before pages[index / 6] is read, so
 * that slot always exists. Example: 14 games give pages of 6, 6 and 2, with indices 12 and 13
 * landing in pages[2]. An empty list gives an empty result. Games keep their input order.
 */
internal fun createPages(list: MutableList<GameInfoVo>): MutableList<MutableList<GameInfoVo>> {
    val pages: MutableList<MutableList<GameInfoVo>> = mutableListOf()
    list.forEachIndexed { index, it ->
        if (index % 6 == 0) {
            pages.add(mutableListOf())
        }
        pages[index / 6].add(it)
    }
    return pages
}
