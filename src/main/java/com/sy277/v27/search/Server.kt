/*
 * Renders one game row of the search results as a fixed-height ConstraintLayout card: icon with an
 * optional new badge, a keyword-highlighted title, an optional subtitle, a size or H5 label, up to
 * two genre tags, an outlined time and server box, and a bottom-right action badge. A tap records
 * the game name in the view model's history, stores reservation keys in the default MMKV for
 * reservable games, and then passes a detail fragment to JPSearchActivity.jump. The highlight
 * reads the shared SearchVM.kw, so it shows whichever keyword is set when the row composes.
 */
package com.sy277.v27.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app1.parseServerTime
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.CF6
import com.sy277.jp.C6
import com.sy277.jp.C9
import com.sy277.jp.CMain
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.RCS4
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild
import com.tencent.mmkv.MMKV

/**
 * 搜索结果 Item
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchResultServer(vo: GameInfoVo, vm: SearchVM = viewModel()) {
  // The outer block returns the inner lambda, so click is a no-argument action. Keying on vm and
  // vo rebuilds it only when either changes.
  val click = remember(vm, vo) {
    {
      vm.addHistory(vo.gamename_a)
      // For reservable games, the game id (as a string) and status 0 are written before the jump.
      // The same reserve flag is also passed to jump as its second argument.
      if (vo.game_reserve == 1) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("GAME_DETAIL_BOOK", vo.gameid.toString())
        mmkv.encode("GAME_DETAIL_BOOK_STATUS", 0)
      }
      JPSearchActivity.jump(
        GameDetailFragment.newInstance(vo.gameid, vo.game_type),
        vo.game_reserve == 1
      )
    }
  }
  // The 8dp and 11.5dp paddings come before the background, so they are spacing outside the white
  // card. The 9dp padding comes after it, so it insets the content inside the card.
  val allWidgetModifier =
    Modifier
      .fillMaxWidth()
      .padding(top = 8.dp)
      .padding(horizontal = 11.5.dp)
      .height(103.dp)
      .background(white, RCS10)
      .padding(9.dp)
      .click(click)
  ConstraintLayout(allWidgetModifier) {
    // All refs are created up front, even for the subtitle and genre tags that may not be emitted.
    // The title's bottom is linked to tvType, which is always emitted.
    val (gameIcon, tvTitle, tvTags, tvType, tvGenre1, tvGenre2, tvBorderBox, tvBadge) = createRefs()
    GlideImage(
      model = vo.gameicon,
      contentDescription = null,
      modifier = Modifier
        .size(84.dp)
        .clip(RCS10)
        .constrainAs(gameIcon) { start.linkTo(parent.start) },
      requestBuilderTransform = { it.centerCrop() },
    )
    // The badge ref is created only for the newest games. It is pinned to the icon's top end with
    // a -6dp end margin.
    if (vo.if_newest == 1) {
      val newBagde = createRef()
      Image(
        painterResource(R.mipmap.gi_new),
        null,
        Modifier
          .size(30.dp)
          .constrainAs(newBagde) {
            top.linkTo(gameIcon.top)
            end.linkTo(gameIcon.end, -6.dp)
          },
        contentScale = ContentScale.FillBounds
      )
    }
    // 标题
    Text(
      buildAnnotatedString {
        // splitChild yields pairs of text and a highlight flag, and each piece is appended in the
        // matching style. The !! makes a null gamename_a throw here.
        splitChild(vo.gamename_a!!, SearchVM.kw).forEach {
          withStyle(
            if (it.second) highLightSpanStyle
            else normalSpanStyle
          ) {
            append(it.first)
          }
        }
      },
      Modifier.constrainAs(tvTitle) {
        top.linkTo(gameIcon.top)
        end.linkTo(parent.end)
        start.linkTo(gameIcon.end, 7.dp)
        bottom.linkTo(tvType.top)
      },
    )
    // 副标题
    if ((vo.gamename_b ?: "").isNotEmpty()) {
      T(
        vo.gamename_b ?: "", 11f,
        C6,
        Modifier
          .widthIn(0.dp, 165.dp)
          .background(
            CF6,
            RCS4
          )
          .padding(horizontal = 4.5.dp, vertical = 1.dp)
          .constrainAs(tvTags) {
            top.linkTo(tvTitle.bottom, 4.dp)
            start.linkTo(tvTitle.start)
          }
      )
    }
    // 文件大小或游戏类型
    if (vo.game_type == 3) {
      T(
        "H5游戏", 11f, C9,
        Modifier.constrainAs(tvType) {
          top.linkTo(tvTitle.bottom, 4.dp)
          start.linkTo(gameIcon.end, 7.dp)
        }
      )
    } else {
      T(
        "${vo.client_size}MB", 11f, C9,
        Modifier.constrainAs(tvType) {
          top.linkTo(tvTitle.bottom, 4.dp)
          start.linkTo(gameIcon.end, 7.dp)
        }
      )
    }
    // 分类标签
    val genreStr1 = vo.genreStr1!!
    if (genreStr1.isNotEmpty()) {
      T(
        genreStr1[0], 11f, C6,
        Modifier
          .background(
            CF6,
            RCS4
          )
          .padding(horizontal = 4.5.dp, vertical = 1.dp)
          .constrainAs(tvGenre1) {
            top.linkTo(tvType.top)
            start.linkTo(tvType.end, 4.dp)
          }
      )
    }
    if (genreStr1.size > 1) {
      T(
        genreStr1[1], 11f, C6,
        Modifier
          .background(
            CF6,
            RCS4
          )
          .padding(horizontal = 4.5.dp, vertical = 1.dp)
          .constrainAs(tvGenre2) {
            top.linkTo(tvType.top)
            start.linkTo(tvGenre1.end, 4.dp)
          }
      )
    }
    // 时间和服务器区域
    val serverInfoModifier =
      Modifier
        .border(0.5.dp, CMain, RCS4)
        .padding(horizontal = 4.dp, vertical = 1.5.dp)
        .wrapContentSize()
        .constrainAs(tvBorderBox) {
          start.linkTo(tvType.start)
          bottom.linkTo(gameIcon.bottom)
        }
    Box(
      modifier = serverInfoModifier,
      contentAlignment = Alignment.Center,
    ) {
      // Missing parts become empty strings, so a row with no start time begins with a space before
      // the server name.
      T(
        "${vo.server_begintime?.parseServerTime() ?: ""} ${vo.servername ?: ""}", 11f,
        CMain,
        Modifier,
      )
    }
    // 背景颜色块和底部字样
    val bgModifier =
      Modifier
        .width(58.dp)
        .height(26.dp)
        .background(CMain, RCS)
        .constrainAs(tvBadge) {
          end.linkTo(parent.end)
          bottom.linkTo(parent.bottom)
        }
    Box(
      modifier = bgModifier,
      contentAlignment = Alignment.Center
    ) {
      // The label is chosen in order: reservable games get the reserve text, type 3 gets the play
      // text, and everything else gets the download text.
      if (vo.game_reserve == 1) {
        T("预约", 13f, white, Modifier)
      } else {
        T(if (vo.game_type == 3) "开始玩" else "下载", 13f, white, Modifier)
      }
    }
  }
}
