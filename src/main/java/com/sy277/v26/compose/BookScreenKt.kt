/*
 * Shows a scrolling list of upcoming games that the user can reserve, using data from
 * NewGameViewModel. BookScreen takes vm.yyList once and starts two view-model loads on first
 * composition. It draws each entry as an optional date banner (YYTimeLabel) above a row (YYItem).
 * Tapping a row saves the game id and reservation status in the default MMKV store and then opens
 * the detail screen. Tapping the row's button passes the list index to vm.bookGame. Both
 * composables get the view model through viewModel(), so under the same owner they share one
 * instance.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.R
import com.sy277.app.glide.GlideRoundTransform
import com.sy277.app1.model.game.ComposeBookVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c2
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.v26.vm.NewGameViewModel
import com.tencent.mmkv.MMKV

@Composable
fun BookScreen(vm: NewGameViewModel = viewModel()) {
    // remember keeps the first reference from vm.yyList for as long as BookScreen stays composed,
    // so later rows appear only if that same object changes in a way Compose can observe.
    val list = remember { vm.yyList }
    LazyColumn(
        Modifier
            .fillMaxSize()
    ) {
        if (list.isEmpty()) {
            item {

            }
        } else {
            itemsIndexed(list) { idx, vo ->
                if (vo.title.isNotBlank()) {
                    YYTimeLabel(time = vo.title)
                }
                YYItem(idx, vo)
            }
        }
    }
    // The key null never changes, so this runs once when BookScreen enters composition, not on
    // each recomposition, and xysf is always called before getXinYouYuYueList.
    LaunchedEffect(null) {
        vm.xysf()
        vm.getXinYouYuYueList()
    }
}

@Composable
fun YYTimeLabel(time: String?) {
    Box(
        modifier = Modifier
            .width(144.dp)
            .height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.book_time),
            contentDescription = null,
            modifier = Modifier
                .width(144.dp)
                .height(24.dp)
        )
        // A null time falls back to a localized string. BookScreen passes only non-blank titles,
        // so the fallback is used only by other callers.
        T(
            text = "${time ?: I18nHelper.getStr(R.string.code_68a82357)}",
            size = 13f,
            color = white
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun YYItem(
    index: Int,
    vo1: ComposeBookVo,
    vm: NewGameViewModel = viewModel()
) {

    // Every field shown or saved below is read from this one item, not from vo1 itself.
    val yuyueItemCachedVo = vo1.item
    val context = LocalContext.current

    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .height(88.dp)
            .click {
                // The id and status are written under fixed keys before goGameDetail runs, so
                // whatever reads these keys gets the values of the most recently tapped row.
                MMKV.defaultMMKV()
                    .encode("GAME_DETAIL_BOOK", yuyueItemCachedVo.gameid)
                MMKV.defaultMMKV()
                    .encode("GAME_DETAIL_BOOK_STATUS", yuyueItemCachedVo.status)
                ComposeNewGameActivity.goGameDetail(yuyueItemCachedVo.gameid, yuyueItemCachedVo.game_type)
            }
    ) {
        val (image, gamename, tag, type, desc, btn) = createRefs()

        GlideImage(
            model = yuyueItemCachedVo.gameicon,
            contentDescription = null,
            modifier = Modifier
                .size(66.dp)
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        ) {
            // The icon is drawn with corners rounded by GlideRoundTransform with radius 10, and
            // DiskCacheStrategy.DATA keeps the unmodified source data on disk.
            it.transform(GlideRoundTransform(context, 10))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
        }

        T(
            text = yuyueItemCachedVo.gamename_a ?: "",
            size = 16f,
            color = c2,
            modifier = Modifier.constrainAs(gamename) {
                // All three text lines start 12dp to the right of the icon. The name lines up with
                // the icon's top, and each following line sits 2dp below the one above it.
                start.linkTo(image.end, 12.dp)
                top.linkTo(image.top)
            },
            isBold = true
        )

        T(
            text = "${yuyueItemCachedVo.gamename_b ?: ""}${if (yuyueItemCachedVo.game_type == "3") " H5游戏" else ""}",
            size = 12f,
            color = Color(0xFFFF9100),
            modifier = Modifier.constrainAs(tag) {
                start.linkTo(image.end, 12.dp)
                top.linkTo(gamename.bottom, 2.dp)
            },
        )

        T(
            text = yuyueItemCachedVo.genre_str ?: "",
            size = 12f,
            color = colorResource(id = R.color.c80),
            modifier = Modifier.constrainAs(type) {
                start.linkTo(image.end, 12.dp)
                top.linkTo(tag.bottom, 2.dp)
            }
        )

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFFFF0023),
                        fontSize = 12.sp
                    )
                ) {
                    append("${yuyueItemCachedVo.reserve_count}")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF808080),
                        fontSize = 12.sp
                    )
                ) {
                    append(I18nHelper.getStr(R.string.code_68a82358))
                }
            },
            modifier = Modifier.constrainAs(desc) {
                start.linkTo(gamename.start)
                bottom.linkTo(image.bottom)
            },
            color = colorResource(id = R.color.c80),
            fontSize = 12.sp
        )

        Box(
            modifier = Modifier
                .width(56.dp)
                .height(28.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = if (yuyueItemCachedVo.status != 0) {
                            listOf(
                                Color(0xFFCCCCCC),
                                Color(0xFFAAAAAA)
                            )
                        } else {
                            listOf(
                                Color(0xFF288DFF),
                                Color(0xFF0054FF)
                            )
                        }
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .click {
                    // The index comes from itemsIndexed in BookScreen, so it is a position in
                    // yyList, and bookGame must look it up in that same list.
                    vm.bookGame(index)
                }
                .constrainAs(createRef()) {
                    // The button is pinned to the right edge and centred vertically, independent
                    // of the text column.
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            T(
                text = when (yuyueItemCachedVo.status) {
                    1 -> {
                        I18nHelper.getStr(R.string.code_68a82359)
                    }

                    10 -> {
                        I18nHelper.getStr(R.string.code_68a8235a)
                    }

                    else -> {
                        I18nHelper.getStr(R.string.code_68a8235b)
                    }
                },
                size = 13f,
                color = Color.White
            )
        }

    }
}
