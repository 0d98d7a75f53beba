/*
 * Renders two kinds of search-result row, one for a game and one for a custom item. Both record
 * the tapped name in the search history through SearchVM and then leave the search screen. The
 * game row hands its layout to GameItem. On tap, a reservable game first leaves a marker in MMKV
 * and then opens its detail fragment through JPSearchActivity.jump. The custom row builds its own
 * ConstraintLayout card and opens jump_target as a VIEW intent.
 */
package com.sy277.v27.search

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.ZDYItem
import com.sy277.app1.view.GameDetailFragment
import com.sy277.jp.component.GameItem
import com.sy277.jp.ext.click
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.C80
import com.sy277.jp.CFF9100
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild
import com.sy277.app2.jp.compounent.T
import com.tencent.mmkv.MMKV

/**
 * Modifier order sets the card geometry. The first padding is outside the white rounded
 * background, giving a 10dp side and 5dp top/bottom margin. The later paddings inset the content
 * inside it. The 84dp height is applied last, so the visible card is 84 + 10 = 94dp tall.
 */
@Composable
fun SearchResultGame(vo: GameInfoVo, vm: SearchVM = viewModel()) {
    GameItem(
        vo,
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .background(white, RCS10)
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .padding(horizontal = 11.5.dp)
            .height(84.dp),
        cb = {
            vm.addHistory(vo.gamename_a)
            if (vo.game_reserve == 1) {
                // Runs only for game_reserve == 1, before navigation, so the id (stored as a
                // string) and a status of 0 are already written under these keys when the detail
                // screen opens. The same flag is passed as jump's second argument.
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("GAME_DETAIL_BOOK", vo.gameid.toString())
                mmkv.encode("GAME_DETAIL_BOOK_STATUS", 0)
            }
            JPSearchActivity.jump(
                GameDetailFragment.newInstance(vo.gameid, vo.game_type),
                vo.game_reserve == 1
            )
        }
    )
}

/**
 * Shows a 90dp row whose whole surface is clickable. A null zdy_name is recorded in history as "",
 * and a null jump_target is parsed as an empty Uri before startActivity with ACTION_VIEW.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZdySearchResultGame(vo: ZDYItem, vm: SearchVM = viewModel()) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .click(onClick = {
                vm.addHistory(vo.zdy_name ?: "")
                val uri = Uri.parse(vo.jump_target ?: "")

                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
            })
    ) {
        val (ivPic, tvTitle, tvCategory, tvType, tvSize, dl, ref7, ref8, ref9) = createRefs()
        GlideImage(
            vo.pic,
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .clip(RCS10)
                .constrainAs(ivPic) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            requestBuilderTransform = { it.centerCrop() }
        )
        Text(
            buildAnnotatedString {
                // splitChild yields (text, flag) pairs for the current keyword, and the flag picks
                // the highlighted or normal style. A null zdy_name leaves the title empty.
                vo.zdy_name?.splitChild(SearchVM.kw)
                    ?.forEach { child ->
                        withStyle(if (child.second) highLightSpanStyle else normalSpanStyle) {
                            append(child.first)
                        }
                    }
            },
            modifier = Modifier.constrainAs(tvTitle) {
                // Anchored 10dp right of the image and bounded between the image top and the
                // category line, so title and category stack beside the picture.
                start.linkTo(ivPic.end, 10.dp)
                top.linkTo(ivPic.top)
                bottom.linkTo(tvCategory.top)
            }
        )
        // A null zdy_name2 yields " ". An empty one yields "". "RPG" yields "RPG ", and the
        // trailing space separates it from the genre text, which is linked to this element's end.
        T(
            text = (if (vo.zdy_name2?.isEmpty() == true) "" else (vo.zdy_name2 ?: "") + " "),
            size = 14f,
            color = CFF9100,
            modifier = Modifier.constrainAs(tvCategory) {
                start.linkTo(tvTitle.start)
                top.linkTo(tvTitle.bottom)
            },
        )
        T(
            vo.zdy_genre_name ?: "",
            size = 12f,
            color = C80,
            modifier = Modifier.constrainAs(tvType) {
                start.linkTo(tvCategory.end)
                top.linkTo(tvCategory.top)
            },
        )
        Text(
            vo.zdy_des ?: "",
            modifier = Modifier.constrainAs(tvSize) {
                start.linkTo(tvTitle.start)
                top.linkTo(tvCategory.bottom)
                end.linkTo(dl.start, 10.dp)
                width = Dimension.fillToConstraints
            },
            color = C80,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Fixed 58×24dp gradient badge, pinned to the right edge and centred vertically. It has no
        // click of its own.
        Box(
            modifier = Modifier
                .width(58.dp)
                .height(24.dp)
                .background(
                    Brush.linearGradient(listOf(Color(0xFF0054FF), Color(0xFF288DFF))),
                    RCS
                )
                .constrainAs(dl) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            T("下载", 13f, white, Modifier)
        }
    }
}
