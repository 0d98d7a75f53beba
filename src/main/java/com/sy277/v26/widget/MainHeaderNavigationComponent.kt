package com.sy277.v26.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.R
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS15
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v21.ui.MainFragment
import kotlinx.coroutines.delay

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MainHeaderNavigationComponent(
    selected: Int,
    menu: List<InitDataVo.MenuItem>,
    onTab: (clazz: String) -> Unit,
    onPageChange: (index: Int, m: InitDataVo.MenuItem) -> Unit
) {
    //head信息
    val headerInfo = MainFragment.header
    val defaultColor =
        headerInfo?.default_color?: "#222222"
    // A missing header, a null colour or one parseColor cannot read all give "#222222".
    val gameNormalColor = runCatching { Color(android.graphics.Color.parseColor(defaultColor)) }.getOrDefault(Color(0xFF222222))
    //消息数量
    val messageCount = remember { HeaderNavigationLayout.messageCount }
    //搜索文字
    val searchText = remember { HeaderNavigationLayout.searchText }
    //选中颜色
    val gameSelectedColor = headerInfo?.selected_color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }?: colorResource(id = R.color.main)

    var p = Modifier
        .fillMaxWidth()
        .height(87.dp)
    // A white background is used only when there is no header info.
    p = if (headerInfo != null) {
        p.background(Color.Transparent)
    }else{
        p.background(Color.White)
    }

    Box(modifier = p) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (backgroundRef, downloadRef, messageRef, bedgeRef) = createRefs()

            // 背景
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .background(colorResource(id = R.color.ce), RCS15)
                    .constrainAs(backgroundRef) {
                        start.linkTo(parent.start, margin = 13.dp)
                        // Links to the download button, whose start links back to this box's end.
                        // The search field therefore stretches to fill whatever the buttons leave.
                        end.linkTo(downloadRef.start, margin = 13.dp)
                        top.linkTo(parent.top, margin = 13.dp)
                        width = Dimension.fillToConstraints
                    }
            )

            // 图标
            Image(
                painter = painterResource(id = R.mipmap.ic_search_header_gray),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .constrainAs(createRef()) {
                        start.linkTo(backgroundRef.start, margin = 3.dp)
                        top.linkTo(backgroundRef.top)
                        bottom.linkTo(backgroundRef.bottom)
                    }
            )

            // 搜索框
            VerticalScrollingSearchBox(
                modifier = Modifier
                    .height(34.dp)
                    .constrainAs(createRef()) {
                        // Positioned from the parent, not the search background. The 40dp clears
                        // the icon, which spans 16dp to 32dp.
                        start.linkTo(parent.start, margin = 40.dp)
                        centerVerticallyTo(downloadRef)
                    },
                keywords = searchText,
                onSearchClick = { keyword ->
                    onTab("search/${keyword}")
                }
            )

            // 下载按钮部分
            Column(
                modifier = Modifier
                    .width(35.dp)
                    .wrapContentHeight()
                    .constrainAs(downloadRef) {
                        start.linkTo(backgroundRef.end, margin = 13.dp)
                        top.linkTo(backgroundRef.top)
                        bottom.linkTo(backgroundRef.bottom)
                    }
                    .click {
                        onTab("download")
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only a value starting with "http" is loaded remotely. Anything else, including
                // null, falls back to the bundled icon.
                if (headerInfo?.xz_bg?.startsWith("http")==true){
                    GlideImage(
                        model = headerInfo.xz_bg,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        requestBuilderTransform = {
                            it.diskCacheStrategy(DiskCacheStrategy.DATA)
                        }
                    )
                }else{
                    Image(
                        painter = painterResource(id = R.mipmap.download_new),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
                // The text label is shown only for Chinese.
                if (I18nHelper.isZh()){
                    T("下载", 10f, gameNormalColor, Modifier)
                }
            }

            // 消息按钮部分
            Column(
                modifier = Modifier
                    .width(35.dp)
                    .wrapContentHeight()
                    .click {
                        onTab("messages")
                    }
                    .constrainAs(messageRef) {
                        start.linkTo(downloadRef.end, margin = 13.dp)
                        top.linkTo(backgroundRef.top)
                        bottom.linkTo(backgroundRef.bottom)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //先检查是否为url
                if (headerInfo?.news_bg?.startsWith("http")==true){
                    GlideImage(
                        model = headerInfo.news_bg,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        requestBuilderTransform = {
                            it.diskCacheStrategy(DiskCacheStrategy.DATA)
                        }
                    )
                }else{
                    Image(
                        painter = painterResource(id = R.mipmap.message_new),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }

                if (I18nHelper.isZh()){
                    T(I18nHelper.getStr(R.string.code_68a82378), 10f, gameNormalColor, Modifier)
                }
            }

            // The badge is composed only for positive counts, so bedgeRef stays unconstrained
            // otherwise.
            if (messageCount.value>0){
                // 消息角标
                Box(
                    modifier = Modifier
                        .size(17.dp)
                        .background(Color(0xFFEE0000), shape = CircleShape)
                        .constrainAs(bedgeRef) {
                            // The badge is anchored to the end of the message button.
                            end.linkTo(messageRef.end)
                            top.linkTo(backgroundRef.top)
                            bottom.linkTo(backgroundRef.bottom)
                        },
                ) {
                    T(
                        messageCount.value.toString(),
                        12f,
                        white,
                        Modifier.align(Alignment.Center)
                    )
                }
            }

            // 使用自定义Tabs
            CustomTabs(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 6.dp)
                    .constrainAs(createRef()) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                tabs = menu,
                selected = selected,
                cS = gameSelectedColor,
                cN = gameNormalColor,
                onPageChange = onPageChange
            )
        }
    }
    // 初始化
    LaunchedEffect(menu.isNotEmpty()) {
        // Keyed on whether the menu has tabs, this reports page 0 once the first tabs arrive,
        // whatever selected is. Later menu changes do not re-fire it, and an empty menu reports
        // nothing.
        if (menu.isNotEmpty()) {
            onPageChange(0, menu[0])
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun CustomTabs(
    modifier: Modifier,
    tabs: List<InitDataVo.MenuItem>,
    selected: Int,
    cS: androidx.compose.ui.graphics.Color,
    cN: androidx.compose.ui.graphics.Color,
    onPageChange: (index: Int, m: InitDataVo.MenuItem) -> Unit
) {
    var totalWidth by remember { mutableIntStateOf(0) }
    val scrollState = rememberScrollState()
    val itemWidthMap = remember { mutableStateMapOf<Int, Int>() }

    // Content width in pixels, inside the 6dp padding the caller adds, so it matches the scrolling
    // row.
    Box(modifier = modifier.onSizeChanged { totalWidth = it.width }) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected = selected == index
                val textColor = if (isSelected) cS else cN
                // Selected tabs are 1sp larger, so the widths in itemWidthMap change when the
                // selection changes.
                val textSize = if (isSelected) 18.sp else 17.sp

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .onSizeChanged { size -> itemWidthMap[index] = size.width }
                        .padding(horizontal = 7.dp)
                        .wrapContentWidth()
                        .click(!isSelected) {
                            onPageChange(index, tab)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A tab with a picture shows no title, so the selected colour, size and weight
                    // only reach text tabs.
                    if (!tab.pic.isNullOrEmpty()) {
                        GlideImage(
                            model = tab.pic ?: "",
                            contentDescription = null,
                            modifier = Modifier
                                .height(28.dp)
                                .wrapContentWidth(),
                            contentScale = ContentScale.FillHeight,
                            requestBuilderTransform = {
                                it.diskCacheStrategy(DiskCacheStrategy.DATA)
                            }
                        )
                    } else {
                        Text(
                            text = (tab.title ?: "").trim(),
                            modifier = Modifier
                                .widthIn(min = 40.dp)
                                .height(22.dp),
                            color = textColor,
                            fontSize = textSize,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                        )
                    }

                    // The indicator always takes its 20x5dp, so selecting a tab does not shift the
                    // layout. Only its colour appears on selection.
                    var lineModifier = Modifier
                        .padding(top = 2.dp)
                        .width(20.dp)
                        .height(5.dp)
                    if (isSelected) {
                        lineModifier = lineModifier.background(cS)
                    }
                    Box(modifier = lineModifier)
                }
            }
        }
    }

    // 自动滚动
    LaunchedEffect(selected) {
        // 计算居中位置
        var offsetX = 0
        // Each entry in itemWidthMap is measured outside the 7dp padding, so it covers the whole
        // tab. A tab not yet measured counts as 0, so the first run after composition can
        // undershoot.
        if (selected > 0) {
            for (i in 0 until selected) {
                offsetX += itemWidthMap[i] ?: 0
            }
        }
        // Scroll offset that puts the middle of the selected tab at the middle of the row. For
        // example, with tabs 80px wide, a row 300px wide and selected = 3: 240 - 150 + 40 = 130.
        val centerOffset =
            offsetX - totalWidth / 2 + (itemWidthMap[selected] ?: 0) / 2
        // True exactly when centerOffset would be negative, so early tabs pin the row to its
        // start.
        if (offsetX < totalWidth / 2 - (itemWidthMap[selected] ?: 0) / 2) {
            scrollState.animateScrollTo(0)
        } else {
            scrollState.animateScrollTo(centerOffset)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VerticalScrollingSearchBox(
    keywords: List<String>,
    modifier: Modifier = Modifier,
    onSearchClick: (keyword: String) -> Unit
) {
    // This must stay ahead of the pager: an empty list would make every "% keywords.size" divide
    // by zero.
    if (keywords.isEmpty()) return

    // The pager fakes an endless loop with Int.MAX_VALUE pages. The start page is the middle
    // rounded down to a multiple of keywords.size, so page % size is 0 and the first keyword shows
    // first, with room to scroll either way. For example, with 4 keywords: 1073741823 - 1073741823
    // % 4 = 1073741820.
    val pagerState = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % keywords.size,
        pageCount = { Int.MAX_VALUE }
    )

    // 自动滚动效果
    LaunchedEffect(pagerState) {
        // This runs until the pager leaves composition. It is keyed on pagerState only, so a new
        // keywords list does not restart the timer.
        while (true) {
            delay(2000) // 每2秒滚动一次
            // 计算下一页，实现循环
            val nextPage = pagerState.currentPage + 1
            // Starting from the middle at one page per 2 seconds, the last page is about 68 years
            // away.
            pagerState.animateScrollToPage(nextPage)
        }
    }

    Row(
        modifier = modifier
            .click {
                // Uses the same modulo as the page content, so the click reports the keyword
                // currently on screen.
                val realIndex = pagerState.currentPage % keywords.size
                onSearchClick(keywords[realIndex])
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxSize()
        ) { page ->

            // 循环显示关键词
            val realIndex = page % keywords.size
            val keyword = keywords[realIndex]

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = keyword,
                    color = c6,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
