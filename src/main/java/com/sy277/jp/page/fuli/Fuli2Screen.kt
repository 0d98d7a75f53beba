/*
 * Builds the Fuli page in Compose. It is a scrolling list made of a banner header with an
 * entry-card pager, a sign-in card, an activity-list title, one card per activity and a footer,
 * with a top bar that fades in over the list as it scrolls. Fuli2Screen and FuliSigned get the
 * FuliViewModel through viewModel(), so both use the same instance for the same owner. Fuli2Screen
 * calls init() once and asks for more() from the footer. Banner and entry taps go through
 * AppJumpAction with pageType and param, and activity cards open BrowserActivity.
 */
package com.sy277.jp.page.fuli

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.jp.compounent.BannerIndexHelper
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C1
import com.sy277.jp.C1A
import com.sy277.jp.C6
import com.sy277.jp.C949595
import com.sy277.jp.CF3
import com.sy277.jp.RCS
import com.sy277.jp.RCS12
import com.sy277.jp.RCS15
import com.sy277.jp.RCS2
import com.sy277.jp.ce3e5e7
import com.sy277.jp.cf9b82d
import com.sy277.jp.cff4f5b
import com.sy277.jp.cff6831
import com.sy277.jp.ext.click
import com.sy277.jp.white
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lays the list out under the top bar in one Box, so the bar draws over the content instead of
 * pushing it down. The dialog and the two effects are declared after the Box.
 */
@Composable
fun Fuli2Screen() {
    val vm: FuliViewModel = viewModel()
    // remember keeps the first reference the view model returns. If the view model later replaces
    // these objects with new instances, this screen will not see the change, so they have to be
    // updated in place.
    val banners = remember { vm.banners }
    val entrys = remember { vm.entrys }
    val list = remember { vm.list }
    val noMore = remember { vm.noMore }
    // Alpha channel of the top bar's white background, kept in 0..255. It is written only by the
    // scroll collector below.
    val alpha = remember {
        mutableIntStateOf(0)
    }
    val listState = rememberLazyListState()
    val activityContext = LocalActivity.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Fixed keys 1, 2 and 3 cannot clash with the activity keys, which start at 10.
            item(key = 1, contentType = 1) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(294.dp)
                ) {
                    // The 294dp box holds a 240dp banner and a 120dp entry card aligned to the
                    // bottom, so the card overlaps the banner by 240 + 120 - 294 = 66dp. Nothing
                    // is drawn until both banners and entrys are non-empty.
                    if (banners.isNotEmpty() && entrys.isNotEmpty()) {
                        // A single banner is drawn as one static image instead of the looping
                        // pager. It is clickable only when its pageType is not blank.
                        if (banners.size == 1) {
                            val item = banners[0]
                            val desc = item.pic
                            val isLink = item.pageType.isNotBlank()
                            NetImage(
                                desc,
                                Modifier
                                    .fillMaxWidth()
                                    .height(240.dp)
                                    .click(isLink) {
                                        // With no current Activity the tap is ignored.
                                        activityContext?.also {
                                            val action = AppJumpAction(it)
                                            action.jumpAction(AppBaseJumpInfoBean(item.pageType, item.param))
                                        }
                                    }
                            )
                        } else {
                            FuliBanner(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(240.dp), banners
                            )
                        }
                        FuliEntryBanner(
                            modifier = Modifier
                                .padding(horizontal = 11.5.dp, vertical = 0.dp)
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(120.dp)
                                .background(white, RCS12), entrys
                        )
                    }

                }
            }
            item(key = 2, contentType = 2) {
                FuliSigned()
            }
            item(key = 3, contentType = 3) {
                FuliActiveTitle()
            }
            // Each activity's key is its index plus 10. All activity rows share content type 4, so
            // their compositions can be reused for one another.
            items(
                count = list.size,
                key = { it + 10 },
                contentType = { 4 }) { it ->
                FuliActiveItem(list[it])
            }
            item() {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The footer text is shown whether or not more pages remain.
                    val str = I18nHelper.getStr(R.string.code_68a82256)
                    T(str, color = C949595)
                }
                // Paging is triggered when the footer is composed, which happens as it scrolls
                // into view, but only once at least 12 items exist and noMore is false.
                // LaunchedEffect(Unit) calls more() once per entry into composition, so scrolling
                // away and back asks again. A first page of fewer than 12 items never loads more.
                if (list.size >= 12 && !noMore.value) {
                    LaunchedEffect(Unit) { vm.more() }
                }
            }
        }
        // The bar starts fully transparent (alpha 0) and becomes opaque white as the list scrolls.
        Box(
            modifier = Modifier
                .background(Color(255, 255, 255, alpha.intValue))
                .statusBarsPadding()
                .height(48.dp)
                .fillMaxWidth()
        ) {
            Image(
                painterResource(R.mipmap.back_black),
                null,
                modifier = Modifier
                    .size(48.dp)
                    .click {
                        // Closes through JPFuliActivity.activity, not the composition's
                        // LocalActivity. If that field is null, the tap does nothing.
                        JPFuliActivity.activity?.finish()
                    }
                    .padding(16.dp)
            )
            val str = I18nHelper.getStr(R.string.code_68a82257)
            T(
                str,
                color = C1A,
                size = 17f,
                isBold = true,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
    FuliSignRuleDialog()
    // While the first item is still visible, alpha = offset * 255 / 244 in integer math, capped at
    // 255. For example, an offset of 122 gives 127 and an offset of 244 or more gives 255. Once
    // the first item has scrolled off, alpha is always 255. snapshotFlow emits again whenever
    // either the offset or the first visible index changes.
    LaunchedEffect(listState) {
        snapshotFlow {
            listState.firstVisibleItemScrollOffset to (listState.firstVisibleItemIndex == 0)
        }.collect { (v, isTop) ->
            val a = if (!isTop) 255 else (v * 255 / 244).coerceAtMost(255)
            alpha.intValue = a
        }
    }

    // Loads the page data once each time this screen enters composition.
    LaunchedEffect(Unit) { vm.init() }
}

/**
 * Shows each inner list of data as one pager page of equal-width entries, with a row of page
 * indicators under them. The page count follows data.size.
 */
@Composable
fun FuliEntryBanner(
    modifier: Modifier,
    data: List<List<FlBannerItem>>
) {
    val activityContext = LocalActivity.current
    val pagerState = rememberPagerState { data.size }
    Box(
        modifier = modifier
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .height(90.dp)
        ) { page ->
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The page index comes from the pager, which is bounded by data.size, so
                // data[page] stays in range.
                val list = data[page]
                for (slide in list) {
                    // placeholder entry: keeps an empty slot in the row
                    if (slide.title == "emptyxxempty") {
                        // The placeholder uses the same weight(1f) as real entries, so a partly
                        // filled last page keeps its columns lined up with the full pages.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        )
                    } else {
                        FuliEntryItem(
                            modifier = Modifier
                                .click(slide.pageType.isNotBlank()) {
                                    activityContext?.also {
                                        val action = AppJumpAction(it)
                                        action.jumpAction(AppBaseJumpInfoBean(slide.pageType, slide.param))
                                    }
                                }.weight(1f),
                            slide
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 11.5.dp)
                .height(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // There is one 16dp pill per page. All pills are the same size; only the current
            // page's pill changes colour.
            for (i in 0 until data.size) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.5.dp)
                        .width(16.dp)
                        .height(5f.dp)
                        .background(
                            if (i == pagerState.currentPage) cff4f5b else ce3e5e7,
                            RCS2
                        )
                )
            }
        }
    }
}

@Composable
fun FuliEntryItem(
    modifier: Modifier,
    slide: FlBannerItem,
) {
    // Stacks a 64dp network icon, a small gap and the entry title at the top, filling the height
    // given by the caller.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxHeight()
    ) {
        NetImage(
            slide.pic,
            modifier = Modifier
                .size(64.dp)
        )
        Space(2)
        T5(
            txt = slide.title,
            color = C1,
            size = 11.5f
        )
    }
}

/**
 * Shows banners in a pager that loops in both directions and auto-advances every 2 seconds, with a
 * dot indicator that marks the current banner.
 */
@Composable
fun FuliBanner(modifier: Modifier, data: List<FlBannerItem>) {
    val size = data.size
    val activityContext = LocalActivity.current
    // large virtual page count, starting in the middle, so the banner can loop in both directions
    val pagerState = rememberPagerState(9374400) { 18748800 }
    // Auto-advance runs only with more than one banner. Keying the effect on currentPage means
    // each page change, including a manual swipe, cancels the pending 2000ms wait and starts a new
    // one.
    if (size > 1) {
        val scope = rememberCoroutineScope()
        LaunchedEffect(pagerState.currentPage) {
            delay(2000)
            // The scroll runs in the remembered scope instead of the effect's own coroutine. When
            // currentPage changes mid-animation, the effect restarts, but the scroll it started is
            // not cancelled.
            scope.launch {
                fuliBannerPageScroll(pagerState, size)
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        // Keeps two pages composed on each side of the visible one, so neighbouring banner images
        // can load before they slide in.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
            beyondViewportPageCount = 2
        ) { page ->
            val index = BannerIndexHelper.getRealIndex(size, page, 9374400)
            // getRealIndex's result is used directly as an index into data, so it has to fall in 0
            // until size.
            val item = data[index]
            val desc = item.pic
            val isLink = item.pageType.isNotBlank()
            NetImage(
                desc,
                Modifier
                    .fillMaxSize()
                    .click(isLink) {
                        activityContext?.also {
                            val action = AppJumpAction(it)
                            action.jumpAction(AppBaseJumpInfoBean(item.pageType, item.param))
                        }
                    }
            )
        }
        // In Fuli2Screen the entry card covers the lowest 66dp of this banner. The 72dp bottom
        // padding keeps the dots 6dp above that edge.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 72.dp)
                .height(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val index = BannerIndexHelper.getRealIndex(size, pagerState.currentPage, 9374400)
            for (i in 0 until size) {
                // The current banner gets a 12.5dp white pill; every other banner gets a 5dp
                // circle in C6.
                if (i == index)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.5.dp)
                            .width(12.5.dp)
                            .height(5f.dp)
                            .background(white, RCS2)
                    )
                else
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.5.dp)
                            .size(5f.dp)
                            .background(C6, CircleShape)
                    )
            }
        }
    }
}

/**
 * Draws the sign-in card: a title with a rules button, the streak text, one cell per signList
 * entry, and a gradient sign button with its label and total.
 */
@Composable
fun FuliSigned() {
    val vm: FuliViewModel = viewModel()
    val sign = remember { vm.sign }
    val signList = remember { vm.signList }
    // The outer box is 242.5 + 15.5 = 258dp tall, and the 241.5dp card is aligned to its bottom,
    // leaving 16.5dp on top. The 34.5dp image at the top end starts 7.5dp down, so it ends at 42dp
    // and sticks out over the card's top edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(242.5.dp + 15.5.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 11.5.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(241.5.dp)
                .background(white, RCS15)
        ) {
            val (tv1, tv2, tv3, col, bar, item, tv4, tv5) = createRefs()

            createHorizontalChain(item, tv4, chainStyle = ChainStyle.Packed)

            Image(
                painterResource(R.mipmap.flt1), null,
                modifier = Modifier
                    .constrainAs(tv1) {
                        start.linkTo(parent.start, 15.5.dp)
                        top.linkTo(parent.top, 4.dp)
                    }
                    .height(20.dp)
                    .wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )
            Image(
                painterResource(R.mipmap.flsm), null,
                modifier = Modifier
                    .size(18.dp)
                    .constrainAs(tv2) {
                        start.linkTo(tv1.end, 10.dp)
                        centerVerticallyTo(tv1)
                    }
                    .click {
                        // Sets the view model's ruleDlg flag to true. Nothing in this file sets it
                        // back to false.
                        vm.ruleDlg.value = true
                    }
            )

            // Both day counts are turned into strings before being put into the qdts text.
            T(
                I18nHelper.getStr1(
                    R.string.qdts,
                    sign.value.continueDays.toString(),
                    sign.value.totalDays.toString()
                ),
                size = 12.5f,
                color = C6,
                modifier = Modifier
                    .constrainAs(tv3) {
                        top.linkTo(tv1.bottom, 16.dp)
                        centerHorizontallyTo(parent)
                    }
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .constrainAs(col) {
                        top.linkTo(tv3.bottom, 8.dp)
                        centerHorizontallyTo(parent)
                    }
            ) {
                // Every cell has weight 1f, so n entries each get 1/n of the full card width.
                for (i in signList) {
                    FuliSignDay(Modifier.weight(1f), i)
                }
            }
            // The gradient bar has no children of its own. The icon, label and total are separate
            // references constrained onto it, so they draw over it. Taps are enabled only while
            // isTodaySign is false, so once today is signed the bar does nothing.
            Box(
                modifier = Modifier
                    .width(273.dp)
                    .height(52.5.dp)
                    .background(
                        Brush.horizontalGradient(listOf(cf9b82d, cff6831)),
                        RCS
                    )
                    .constrainAs(bar) {
                        bottom.linkTo(parent.bottom, 7.dp)
                        centerHorizontallyTo(parent)
                    }
                    .click(!sign.value.isTodaySign) {
                        vm.actionSign()
                    }
            )
            Image(
                painterResource(R.mipmap.fldate), null,
                modifier = Modifier
                    .constrainAs(item) {
                        // The icon is placed 38dp in from the bar's start. The label is attached
                        // after it, and the total is placed 43dp in from the bar's end.
                        start.linkTo(bar.start, 38.dp)
                        centerVerticallyTo(bar)
                    }
                    .height(20.dp)
                    .wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )
            // The label switches between two strings depending on whether today is already signed.
            val str = if (sign.value.isTodaySign)
                I18nHelper.getStr(R.string.code_68a82265)
            else
                I18nHelper.getStr(R.string.code_68a82266)
            TB(
                str,
                size = 19f,
                color = white,
                modifier = Modifier
                    .constrainAs(tv4) {
                        start.linkTo(item.end, 2.dp)
                        centerVerticallyTo(item)
                    }
            )
            T(
                I18nHelper.getStr1(
                    R.string.code_68a82249,
                    sign.value.total
                ),
                size = 12.5f,
                color = white,
                modifier = Modifier
                    .constrainAs(tv5) {
                        end.linkTo(bar.end, 43.dp)
                        centerVerticallyTo(bar)
                    }
            )
        }
        // Declared after the card, so it draws above the card where the two overlap.
        Image(
            painterResource(R.mipmap.flhuo), null,
            modifier = Modifier
                .padding(top = 7.5.dp, end = 8.5.dp)
                .align(Alignment.TopEnd)
                .size(34.5.dp)
        )
    }
}


/**
 * Draws the section heading: a title image with a 24dp star placed 73dp from the start, both
 * aligned to the bottom of a 58dp strip.
 */
@Composable
fun FuliActiveTitle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
    ) {
        Image(
            painterResource(R.mipmap.flstar), null,
            modifier = Modifier
                .padding(start = 73.dp, bottom = 16.5.dp)
                .align(Alignment.BottomStart)
                .size(24.dp),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painterResource(R.mipmap.flt2), null,
            modifier = Modifier
                .padding(bottom = 14.dp)
                .align(Alignment.BottomStart)
                .height(20.dp)
                .wrapContentWidth(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Draws one activity card. A tap opens v.url in BrowserActivity, but only when the url is
 * non-empty.
 */
@Composable
fun FuliActiveItem(v: ActivityInfoListVo.DataBean) {
    val desc = v.url
    val isLink = desc.length > 0
    // The outer paddings come before the background and give the card its margins. The inner
    // 11.5dp padding comes after click, so the whole white card is tappable while the content is
    // inset. That leaves 162 - 23 = 139dp of content height, and the 106.5dp image at the bottom
    // leaves 32.5dp above it for the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
            .padding(bottom = 10.dp)
            .height(162.dp)
            .background(white, RCS15)
            .click(isLink) {
                // Launches from JPFuliActivity.activity, not the composition's LocalActivity.
                BrowserActivity.newInstance(JPFuliActivity.activity, v.url)
            }
            .padding(11.5.dp)
    ) {
        T5(v.title, size = 15.5f, color = C1)
        NetImage(
            v.pic,
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(106.5.dp)
                .clip(RCS15), contentScale = ContentScale.FillBounds
        )
    }
}
