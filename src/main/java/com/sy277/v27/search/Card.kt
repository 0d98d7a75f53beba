/*
 * Renders one game row of the search results as a fixed-height white card and, when tapped,
 * records the tap and opens that game's detail screen. A ConstraintLayout places every child
 * relative to the 84dp icon: the name, size line, genre chips and card-count row stack to its
 * right, and a fixed-size badge box sits at the far end. The tap handler adds to search history
 * through the view model and writes detail flags into the default MMKV store before calling
 * JPSearchActivity.jump, so those values are already stored when jump runs.
 */
package com.sy277.v27.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C6
import com.sy277.jp.C9
import com.sy277.jp.CF6
import com.sy277.jp.CMain
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.RCS4
import com.sy277.jp.ext.click
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild
import com.tencent.mmkv.MMKV

/**
 * vm defaults to viewModel(), so cards under the same ViewModelStoreOwner share one SearchVM
 * instance unless a caller passes its own.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchResultCard(
    vo: GameInfoVo,
    vm: SearchVM = viewModel()
) {
    // The 8dp top and 11.5dp side padding lie outside the white background and space the cards
    // apart. The 103dp height applies to the background area, and the inner 9dp padding leaves 103
    // - 2*9 = 85dp of content height, just enough for the 84dp icon.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 11.5.dp)
            .height(103.dp)
            .background(white, RCS10)
            .padding(9.dp)
            .click {
                // The steps run in a fixed order: history entry, detail tab marker, optional
                // reservation flags, then navigation last.
                vm.addHistory(vo.gamename_a)
                //详情页 TAB 标记
                MMKV.defaultMMKV()
                    .encode("GAME_DETAIL_TAB_INDEX", "card")
                //记录可预约的游戏
                if (vo.game_reserve == 1) {
                    // Only games with game_reserve == 1 store their id as a string and a status of
                    // 0. For other games these keys are not touched, so an id written by an
                    // earlier tap stays in the store.
                    MMKV.defaultMMKV().apply {
                        encode("GAME_DETAIL_BOOK", vo.gameid.toString())
                        encode("GAME_DETAIL_BOOK_STATUS", 0)
                    }
                }
                // The second argument repeats the game_reserve == 1 test as a Boolean.
                JPSearchActivity.jump(
                    GameDetailFragment.newInstance(vo.gameid, vo.game_type),
                    vo.game_reserve == 1
                )
            }
    ) {
        // Eight references are destructured here, while the new-game marker below gets its own
        // anonymous ref from createRef().
        val (gameIcon, gameName, gameNameTag, gameSize, genre1, genre2, cardTxt, newestBg) = createRefs()
        GlideImage(
            model = vo.gameicon,
            contentDescription = null,
            modifier = Modifier
                .size(84.dp)
                .clip(RCS10)
                .constrainAs(gameIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            requestBuilderTransform = { it.centerCrop() }
        )
        // When if_newest == 1, a 30dp marker is pinned to the icon's top-start corner. It is
        // declared after the icon, so it draws on top of it.
        if (vo.if_newest == 1) {
            Image(
                painter = painterResource(id = R.mipmap.gi_new),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(createRef()) {
                        top.linkTo(gameIcon.top)
                        start.linkTo(gameIcon.start)
                    },
                contentScale = ContentScale.FillBounds
            )
        }

        // Highlight the parts of the name that match the search keyword
        val nameParts = vo.gamename_a!!.splitChild(SearchVM.kw)
        // gamename_a must be non-null here because !! throws otherwise. splitChild yields (part,
        // highlight) pairs, and each part is appended in order with either the highlight or the
        // normal span style.
        Text(
            text = buildAnnotatedString {
                for ((part, highlight) in nameParts) {
                    withStyle(if (highlight) highLightSpanStyle else normalSpanStyle) {
                        append(part)
                    }
                }
            },
            modifier = Modifier.constrainAs(gameName) {
                // The top is linked to the icon top and the bottom to gameSize.top, so the name is
                // centred in the gap between the icon's top edge and the size line.
                start.linkTo(gameIcon.end, 10.dp)
                top.linkTo(gameIcon.top)
                bottom.linkTo(gameSize.top)
            }
        )
        // A null gamename_b becomes empty and the tag is skipped. When it is shown, it is capped
        // at 165dp wide and hangs 2dp below the name.
        val gameNameB = vo.gamename_b ?: ""
        if (gameNameB.isNotEmpty()) {
            T(
                gameNameB,
                11f,
                C6,
                Modifier
                    .widthIn(min = 0.dp, max = 165.dp)
                    .background(CF6, RCS4)
                    .padding(horizontal = 4.5.dp, vertical = 1.dp)
                    .constrainAs(gameNameTag) {
                        top.linkTo(gameName.bottom, 2.dp)
                        start.linkTo(gameName.start)
                    }
            )
        }
        // game_type 3 shows the fixed label H5游戏 in place of a size, and any other type shows
        // client_size followed by MB, e.g. 120 becomes 120MB. Both branches bind the same gameSize
        // ref, vertically centred on the icon, and the other children anchor to it.
        if (vo.game_type == 3) {
            T(
                "H5游戏",
                11f,
                C9,
                Modifier.constrainAs(gameSize) {
                    start.linkTo(gameName.start)
                    centerVerticallyTo(gameIcon)
                }
            )
        } else {
            T(
                "${vo.client_size}MB",
                11f,
                C9,
                Modifier.constrainAs(gameSize) {
                    start.linkTo(gameName.start)
                    centerVerticallyTo(gameIcon)
                }
            )
        }

        // genreStr1 must be non-null here. At most its first two entries are shown and the rest
        // are ignored.
        val genreList = vo.genreStr1!!
        if (genreList.isNotEmpty()) {
            T(
                genreList[0],
                11f,
                C6,
                Modifier
                    .background(CF6, RCS4)
                    .padding(horizontal = 4.5.dp, vertical = 1.dp)
                    .constrainAs(genre1) {
                        start.linkTo(gameSize.end, 6.dp)
                        top.linkTo(gameSize.top)
                        bottom.linkTo(gameSize.bottom)
                    }
            )
        }
        // size > 1 implies the first chip was also placed, so genre1.end refers to a laid-out
        // child. For example, a list of three genres shows the first two, 4dp apart.
        if (genreList.size > 1) {
            T(
                genreList[1],
                11f,
                C6,
                Modifier
                    .background(CF6, RCS4)
                    .padding(horizontal = 4.5.dp, vertical = 1.dp)
                    .constrainAs(genre2) {
                        start.linkTo(genre1.end, 4.dp)
                        top.linkTo(gameSize.top)
                        bottom.linkTo(gameSize.bottom)
                    }
            )
        }

        // The row sits 6dp under the size line, aligned with the name's start. card_num falls back
        // to "0" when null and is passed to getStr1 together with the string resource.
        Row(
            modifier = Modifier
                .border(0.5.dp, CMain, RCS4)
                .padding(horizontal = 4.dp, vertical = 1.5.dp)
                .wrapContentSize()
                .constrainAs(cardTxt) {
                    start.linkTo(gameName.start)
                    top.linkTo(gameSize.bottom, 6.dp)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.xy_search_card),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
            )
            T(
                I18nHelper.getStr1(R.string.code_68a823d7, vo.card_num ?: "0"),
                11f,
                CMain,
                Modifier.padding(start = 3.dp)
            )
        }

        // This is a fixed 58x26dp box pinned to the card's end and centred vertically on the whole
        // card, independent of the icon column.
        Box(
            modifier = Modifier
                .width(58.dp)
                .height(26.dp)
                .background(CMain, RCS)
                .constrainAs(newestBg) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            T(
                I18nHelper.getStr(R.string.code_68a823d8),
                13f,
                white,
                Modifier
            )
        }
    }
}
