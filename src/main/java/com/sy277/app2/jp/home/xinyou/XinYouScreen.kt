/*
 * Builds the scrollable new-games home tab in Compose from the state held by XinYouVM.
 * XinYouScreen reads the view model's data, three game lists and their titles, and lays them out
 * in one LazyColumn. The sections are a banner, shortcut buttons, a horizontal recommendation row,
 * ad images, three titled game lists and a popular-games list. The other composables here draw the
 * individual rows and cards. Data loading starts once, from a LaunchedEffect placed after the
 * list, and clicks either open screens or post an EventBus event.
 */
package com.sy277.app2.jp.home.xinyou

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sy277.app.R
import com.sy277.app.base.BaseActivity
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.Banner
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.home.rank.GameKtVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cF8F9FB
import com.sy277.jp.cFF4828
import com.sy277.jp.cMain
import com.sy277.jp.component.GameItem
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B
import com.sy277.jp.rCS14B
import com.sy277.jp.rCS2
import com.sy277.jp.rCS22
import com.sy277.jp.white
import com.sy277.v21.event.FindEvent
import com.sy277.v26.compose.ComposeNewGameActivity

import org.greenrobot.eventbus.EventBus

@Composable
fun XinYouScreen() {
    // The activity may be null or may not be a BaseActivity; the banner and ad click handlers
    // check this before jumping.
    val act = LocalActivity.current
    val vm: XinYouVM = viewModel()
    // These are held as state objects and read through .value inside the item lambdas, so items
    // recompose when the view model updates them.
    val data = vm.data
    val state = rememberLazyListState()
    val list = vm.list
    val list1 = vm.list1
    val list2 = vm.list2
    val title = vm.title
    val title1 = vm.title1
    val title2 = vm.title2
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(white), state = state) {
        // Each section has a fixed key and contentType, so the LazyColumn can keep item identity
        // and reuse compositions across recomposition.
        item(key = "banner", contentType = "banner") {
            // The box reserves at least 242dp even before any banner data arrives, so the content
            // below keeps its place when the banner appears.
            Box(
                Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(
                        min =242.dp
                    )
                    .wrapContentHeight()
            ) {
                if (!data.value?.sliderList1.isNullOrEmpty()) {
                    IndexBanner(data.value?.sliderList1 ?: arrayListOf(), act)
                }
            }
        }
        item(key = "enter", contentType = "enter") {
            IndexXinYouEnter()
        }
        // This section and the sections below appear only when their data is non-empty; the whole
        // column is rebuilt when that data changes.
        if (!data.value?.xinYou?.list.isNullOrEmpty()) {
            item(key = "t1",
                contentType = "title") {
                T("新游抢先看", 17f, c3, Modifier, false, false)
            }
            item(key = "xy", contentType = "xy") {
                XytjItems(data.value?.xinYou?.list ?: arrayListOf())
            }
        }
        if (!data.value?.cp?.pos1.isNullOrEmpty()) {
            item(key = "ad",
                contentType = "ad") {
                Column(
                    Modifier
                        .background(cF8F9FB)
                        .padding(horizontal = 11.5.dp, vertical = 10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Only ad pictures that are non-blank and start with "http" are drawn; any
                    // other value is skipped silently and leaves no gap beyond the column spacing.
                    data.value?.cp?.pos1?.forEach {
                        val img = it.pic
                        if (img.isNotBlank()) {
                            if (img.startsWith("http")) {
                                NetImage(
                                    img,
                                    modifier = Modifier
                                        .click {
                                            // The click does nothing unless the current activity
                                            // is a BaseActivity, because AppJumpAction is
                                            // constructed from that activity.
                                            if (act !is BaseActivity<*>) return@click
                                            // A null jumpInfo makes the image clickable but inert.
                                            it.jumpInfo?.let {
                                                val jumpInfo =
                                                    AppJumpAction(act)
                                                jumpInfo.jumpAction(it)
                                            }
                                        }
                                        .fillMaxWidth()
                                        .wrapContentHeight())
                            }
                        }
                    }
                }
            }
        }
        if (list.isNotEmpty()) {
            item(key = "t2", contentType = "title") {
                // If the view model gives no title, a localized default is used; the two sections
                // below follow the same rule with their own string resources.
                if (title.value.isNotBlank()) {
                    XyItemTitle(title.value)
                } else {
                    XyItemTitle(I18nHelper.getStr(R.string.jinrishoufa))
                }
            }
            // Indices repeat across the three lists, so each list gets its own key prefix
            // ("xyg1_", "xyg11_", "xyg12_", "xyg2_") to keep every key in the LazyColumn unique.
            items(list.size,
                key = { "xyg1_$it" },
                contentType = { "g" }) {
                XyGameItem(list[it])
            }
        }

        if (list1.isNotEmpty()) {
            item(key = "t21", contentType = "title") {
                // A 10dp grey strip sits above the title inside the same item, separating this
                // list from the one before it.
                Box(Modifier
                    .background(cF8F9FB)
                    .fillMaxWidth()
                    .height(10.dp)) {
                }
                if (title1.value.isNotBlank()) {
                    XyItemTitle(title1.value)
                } else {
                    XyItemTitle(I18nHelper.getStr(R.string.zuorishoufa))
                }
            }
            items(list1.size,
                key = { "xyg11_$it" },
                contentType = { "g" }) {
                XyGameItem(list1[it])
            }
        }

        if (list2.isNotEmpty()) {
            item(key = "t22", contentType = "title") {
                Box(Modifier
                    .background(cF8F9FB)
                    .fillMaxWidth()
                    .height(10.dp)) {
                }
                if (title2.value.isNotBlank()) {
                    XyItemTitle(title2.value)
                } else {
                    XyItemTitle(I18nHelper.getStr(R.string.qianrishoufa))
                }
            }
            items(list2.size,
                key = { "xyg12_$it" },
                contentType = { "g" }) {
                XyGameItem(list2[it])
            }
        }

        // This separator item has no key, so the LazyColumn falls back to a position-based key for
        // it.
        item {
            Box(Modifier
                .background(cF8F9FB)
                .fillMaxWidth()
                .height(10.dp)) {
            }
        }
        if (!data.value?.reYou?.list.isNullOrEmpty()) {
            item(key = "t3",
                contentType = "title") {
                T("热门新游", 17f, c3, Modifier, false, false)
            }
            // The count is taken from the current list, and each row re-reads its element with a
            // null-safe get, drawing nothing when that element is null.
            items(data.value?.reYou?.list?.size ?: 0,
                key = { "xyg2_$it" },
                contentType = { "g" }) {
                data.value?.reYou?.list?.get(it)?.let { data ->
                    XyGameItem(data)
                }
            }
        }
        item {
            // This trailing item only adds the navigation-bar inset, so the last row is not hidden
            // behind the system bar.
            Box(Modifier.navigationBarsPadding())
        }
    }

    // Keyed on Unit, so the effect runs once when the screen enters composition: initData first,
    // then xinyou. Recompositions do not trigger a reload.
    LaunchedEffect(Unit) {
        vm.initData()
        vm.xinyou()
    }
}

/**
 * Lays the cards out in a horizontally scrolling 162dp row with a 16dp spacer before the first
 * card and after every card; for three games that gives four spacers.
 */
@Composable
fun XytjItems(g: List<GameInfoVo>) {
    val hs = rememberScrollState()
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(162.dp)
            .background(white)
            .horizontalScroll(hs)
    ) {
        Spacer(Modifier.size(16.dp))
        g.forEachIndexed { index, gameInfoVo ->
            XytjChildItem(index, gameInfoVo)
            Spacer(Modifier.size(16.dp))
        }
    }
}

/**
 * The card gradient cycles through three pastel end colours by index modulo 3; for example index 4
 * gives 4 % 3 = 1 and the grey pair, and index 3 gives 0 and the else branch.
 */
@Composable
fun XytjChildItem(idx: Int, vo: GameInfoVo) {
    val bgColor = when (idx % 3) {
        1 -> {
            listOf(white, Color(0xFFF3F3F3))
        }

        2 -> {
            listOf(white, Color(0xFFE5FCFF))
        }

        else -> {
            listOf(white, Color(0xFFFFE2E2))
        }
    }
    val ctx = LocalContext.current
    // Tapping the card hosts a GameDetailFragment for this game's id and type inside
    // FragmentHolderActivity, passing false as the third argument.
    Column(
        Modifier
            .fillMaxHeight()
            .width(102.dp)
            .background(
                brush = Brush.verticalGradient(bgColor),
                shape = rCS14B
            )
            .click {
                FragmentHolderActivity.startFragmentInActivity(
                    ctx,
                    GameDetailFragment.newInstance(
                        vo.gameid, vo.game_type, false
                    )
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            Modifier
                .wrapContentSize()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0x66FFBFBF), Color(0x66FFEAEA))
                    ),
                    shape = rCS22
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.jp_xy_huo),
                contentDescription = null,
                modifier = Modifier
                    .width(13.5.dp)
                    .height(17.dp)
            )
            // The play count is shown with a "w" suffix appended to the raw playNum value,
            // followed by a localized label.
            T5("${vo.playNum}w", 11.5f, cFF4828)
            T5(I18nHelper.getStr(com.sy277.app.R.string.code_68a82221), 10f, c3)
        }

        NetImage(
            url = vo.gameicon,
            modifier = Modifier
                .padding(top = 6.5.dp, bottom = 3.5.dp)
                .size(71.dp)
        )

        // The name is capped at 90dp inside the 102dp card and clipped rather than ellipsized when
        // it is too long.
        T5(
            vo.gamename_a, 13.5f, c3,
            Modifier.widthIn(min = 0.dp, max = 90.dp),
            overflow = TextOverflow.Clip
        )

        Row(
            Modifier
                .padding(top = 3.5.dp)
                .wrapContentWidth()
                .height(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .width(40.dp)
                    .height(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.jp_xy_zk),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The discount text comes from shouldShowDiscount() on the game object and is
                // drawn over a stretched badge image.
                T5(vo.shouldShowDiscount(), 10f, white)
            }
            Box(
                Modifier
                    .padding(start = 6.dp)
                    .width(30.dp)
                    .height(20.dp)
                    .border(width = 0.5.dp, color = c6, shape = rCS2),
                contentAlignment = Alignment.Center
            ) {
                // Only the first entry returned by GameKtVo.getGenreTypes for the game's genre
                // string is shown in the bordered tag.
                T(GameKtVo.getGenreTypes(vo.genre_str)[0], 10f, c6)
            }
        }

    }
}

/**
 * Draws a section header 38dp tall: a small main-coloured bar followed by the bold title, on a
 * white background.
 */
@Composable
fun XyItemTitle(title: String) {
    Row(
        Modifier
            .background(white)
            .fillMaxWidth()
            .height(38.dp)
            .padding(start = 11.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .width(8.dp)
                .height(18.dp)
                .background(cMain, rCS2)
        )
        TB(title, 15.5f, c3, Modifier.padding(start = 7.5.dp))
    }
}

/**
 * Draws three shortcut images centred in a row. The first two lead to ComposeNewGameActivity for
 * logged-in users, and the third posts an event.
 */
@Composable
fun IndexXinYouEnter() {
    val ctx = LocalContext.current
    // Modifier order matters here. The grey background fills the full 75dp, the bottom padding
    // leaves 65dp, and the white rounded background is drawn only on those 65dp. A grey strip
    // therefore shows below the white card, and the last 17dp top padding pushes the icons down
    // inside the card.
    Row(
        Modifier
            .fillMaxWidth()
            .background(cF8F9FB)
            .height(75.dp)
            .padding(bottom = 10.dp)
            .background(white, rCS10B)
            .padding(top = 17.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.jp_xy_yg),
            contentDescription = null,
            modifier = Modifier
                .height(34.dp)
                .wrapContentWidth()
                .click {
                    // For a logged-in user, page index 0 is stored in AppModel before the activity
                    // starts; otherwise the login screen opens and no index is set.
                    if (UserInfoModel.getInstance().isLogined) {
                        AppModel.setNewGamePageIndex(0)
                        ctx.startActivity(Intent(ctx, ComposeNewGameActivity::class.java))
                    } else {
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                },
            contentScale = ContentScale.FillHeight
        )

        Image(
            painter = painterResource(R.mipmap.jp_xy_wq),
            contentDescription = null,
            modifier = Modifier
                .height(34.dp)
                .padding(horizontal = 18.dp)
                .wrapContentWidth()
                .click {
                    if (UserInfoModel.getInstance().isLogined) {
                        // Same flow as the first image, but it stores page index 1 before opening
                        // the same activity.
                        AppModel.setNewGamePageIndex(1)
                        ctx.startActivity(Intent(ctx, ComposeNewGameActivity::class.java))
                    } else {
                        ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                },
            contentScale = ContentScale.FillHeight
        )

        Image(
            painter = painterResource(R.mipmap.jp_xy_server),
            contentDescription = null,
            modifier = Modifier
                .height(34.dp)
                .wrapContentWidth()
                .click {
                    // This button does not check login; it only posts FindEvent.server() on the
                    // default EventBus for whichever subscriber handles it.
                    EventBus.getDefault().post(
                        FindEvent.server()
                    )
                },
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Adapts a list of BannerVo objects to the shared Banner component, which asks for each page's URL
 * and reports taps by index.
 */
@Composable
fun IndexBanner(list: List<BannerVo>, ax: Activity?) {
    // A null picture is passed on as an empty URL rather than skipping that page.
    Banner(
        list = list, getUrl = {
            list[it].pic ?: ""
        }
    ) {
        // A tap is ignored unless the activity is a BaseActivity. A null jumpInfo is also ignored.
        if (ax !is BaseActivity<*>) return@Banner
        list[it].jumpInfo?.let {
            val jumpInfo = AppJumpAction(ax)
            jumpInfo.jumpAction(it)
        }
    }
}

/**
 * Wraps the shared GameItem row. The white background covers the 10dp bottom gap, and the row
 * content itself is 84dp tall, inset 11.5dp on each side.
 */
@Composable
fun XyGameItem(vo: GameInfoVo) {
    GameItem(
        vo,
        Modifier
            .background(white)
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .padding(horizontal = 11.5.dp)
            .height(84.dp)
    )
}
