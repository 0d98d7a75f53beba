/*
 * Builds a game detail screen whose data comes from two places: PageRoute.GameDetail.info supplies
 * the id and exchange parameters, and GameViewModel.gameData is filled by vm.gameDetail once the
 * page first composes. GameDetailPage wraps everything in a bottom sheet whose hidden content is
 * GameDetailContent; GameDetailTop opens that sheet, and GameDetailInfo lists the account details
 * and screenshots. A button pinned at the bottom either runs the exchange flow or drives a
 * download through DVM, depending on App.downloadControl. vm.realState is shared between the
 * exchange button and a notice dialog, so setting it true from the click handler is what opens
 * that dialog.
 */
package com.generic.sa.page.game.v

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.net.DVM
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.page.user.m.checkIsYoung
import com.generic.sa.page.user.m.checkRealSigner
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.generic.sa.ui.theme.CF8
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.constraintlayout.compose.ConstraintLayout
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.card.v.CardSectionTitle
import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10

/**
 * 商品详情
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun GameDetailPage(
    bs: BackStack<PageRoute>,
    vm: GameViewModel = viewModel(),
    dvm: DVM = viewModel()
) {
    // openDialog is the very State object held in vm.realState, not a copy, so writing it here or
    // through vm.realState opens or closes the same notice dialog.
    val openDialog = remember { vm.realState }
    // The sheet starts hidden; GameDetailTop shows it and the sheet's onBack hides it, both
    // through coroutines on scope because show and hide suspend.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // gameData, progressState and textState are kept as the view models' own State objects, so
    // reading .value below makes this page recompose when the view models update them.
    val gameData = remember { vm.gameData }
    val progressState = remember { dvm.progressState }
    val textState = remember { dvm.textState }
    // bottomContent is the game-introduction sheet laid over the page; content is the normal page
    // underneath.
    ShowBottomDialog(
        sheetState = sheetState,
        bottomContent = {
            GameDetailContent(
                model = vm,
                onBack = {
                    scope.launch {
                        // hide() suspends until the sheet animation finishes, so it must run
                        // inside scope.launch rather than directly in the callback.
                        sheetState.hide()
                    }
                },
            )
        },
        content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(CF8),
                verticalArrangement = Arrangement.Top,
            ) {

                // The weighted, scrollable column takes all height left over after the 42dp button
                // box, which keeps the button fixed at the bottom while the details scroll.
                Column(
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {

                    StatusBar()
                    CommonTitleBar(title = "商品详情", onBack = { bs.pop() })
                    HLine()

                    // A missing route id becomes -1, which GameDetailTop treats as "no coupon
                    // navigation" because it only acts on ids above 0.
                    val gameid = PageRoute.GameDetail.info?.gameid ?: -1
                    GameDetailTop(bs, vm, scope, sheetState, gameid)
                    GameDetailInfo(bs, vm)
                    Space(h = 15)

                }

                // Box stacks its children, so the progress bar is drawn first and the button,
                // drawn second, sits on top of it at the same 42dp height.
                Box(
                    modifier = Modifier
                        .padding(15.dp)
                        .height(42.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // progress is expected in 0..1, since CustomProgressBar feeds it straight into
                    // fillMaxWidth as a fraction.
                    CustomProgressBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp),
                        bgColor = Color.LightGray,
                        progressColor = Color(0xFFFFAF27),
                        progress = progressState.value,
                    )

                    // Below 2 the button runs the exchange flow; at 2 or more it becomes a
                    // download button whose label comes from dvm.textState.
                    if (App.downloadControl.value < 2) {

                        // Exchange needs, in order: a logged-in user (else jump to Login), route
                        // info present (else a toast), and checkIsYoung returning true (else the
                        // notice dialog opens).
                        RoundedFullCornerGradientButton(
                            text = "免费领号",
                            onClick = {
                                if (App.vm.userInfo.value != null) {
                                    val data = PageRoute.GameDetail.info
                                    if (data != null) {
                                        // When checkIsYoung is false the exchange is skipped and
                                        // vm.realState is set, which shows the dialog built at the
                                        // end of this function.
                                        if (checkIsYoung(App.vm.userInfo.value)) {
                                            // Null route fields fall back to 0 or an empty string
                                            // before reaching vm.exchange; the callback receives
                                            // true or false.
                                            vm.exchange(
                                                data.gameid ?: 0,
                                                data.integral ?: 0,
                                                data.intro ?: "",
                                            ) { ret ->
                                                if (ret) {
                                                    // On success the game passed on is the one
                                                    // vm.gameDetail loaded, not the route info; if it is
                                                    // still null nothing is pushed.
                                                    val game = vm.gameData.value
                                                    if (game != null) {
                                                        // GameAccountOk is given the game first and then
                                                        // pushed, so the route object carries the data to
                                                        // the next page.
                                                        PageRoute.GameAccountOk.setGame(game)
                                                        bs.push(
                                                            PageRoute.GameAccountOk,
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            vm.realState.value = true
                                        }
                                    } else {
                                        "领取失败".toastShort()
                                    }
                                } else {
                                    // jump is used for Login instead of bs.push; both take the
                                    // same back stack.
                                    jump(bs, PageRoute.Login)
                                }
                            }, height = 42,
                        )

                    } else {

                        // dvm.ready is called during composition, so it runs again on every
                        // recomposition of this branch while a non-empty URL and a positive id are
                        // present; the id is passed as a string key.
                        if ((gameData.value?.gameDownloadUrl ?: "").isNotEmpty()) {
                            if ((gameData.value?.gameid ?: 0) > 0) {
                                dvm.ready(
                                    key = (gameData.value?.gameid ?: 0).toString(),
                                    url = gameData.value?.gameDownloadUrl ?: "",
                                )
                            }
                        }

                        // Once progress is above 0 the button gradient turns transparent, letting
                        // the progress bar underneath show through the button; at 0 the button is
                        // solid.
                        val startColor = if (progressState.value > 0.0f) Color.Transparent
                        else Color(0xFFFFAF27)

                        val endColor = if (progressState.value > 0.0f) Color.Transparent
                        else Color(0xFFFFAF27)

                        RoundedFullCornerGradientButton(
                            text = textState.value,
                            startColor = startColor,
                            endColor = endColor,
                            onClick = {
                                if (App.downloadControl.value >= 2) {
                                    // downloadControl is read again when the click happens, not
                                    // when the button is composed, so the branch taken depends on
                                    // its value at click time.
                                    val downloadUrl = gameData.value?.gameDownloadUrl ?: ""
                                    val gameid = gameData.value?.gameid ?: 0
                                    // A blank URL does nothing; a missing id becomes 0 and is
                                    // still passed along with a valid URL.
                                    if (downloadUrl.isNotBlank()) {
                                        dvm.download(gameid, downloadUrl)
                                    }
                                } else {
                                    // This fallback runs the same exchange and navigation as the
                                    // first branch but without the login or checkIsYoung checks.
                                    val data = PageRoute.GameDetail.info
                                    if (data != null) {
                                        vm.exchange(
                                            data.gameid ?: 0,
                                            data.integral ?: 0,
                                            data.intro ?: "",
                                        ) { ret ->
                                            if (ret) {
                                                val game = vm.gameData.value
                                                if (game != null) {
                                                    PageRoute.GameAccountOk.setGame(game)
                                                    bs.push(
                                                        PageRoute.GameAccountOk,
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        "兑换失败".toastShort()
                                    }
                                }
                            }, height = 42,
                        )
                    }
                }

            }
        },
    )

    // The dialog is built only while openDialog is true; clearing it from any of the handlers
    // below removes the dialog on the next recomposition.
    if (openDialog.value) {
        // Back press and outside taps are both disabled, so in practice the acknowledge row is the
        // only way to close it; onDismissRequest still clears the flag if the platform asks.
        Dialog(
            onDismissRequest = { openDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.SecureOff,
                usePlatformDefaultWidth = false
            )
        ) {
            // With usePlatformDefaultWidth off, the dialog window spans the screen, so this box
            // centres the card and fillMaxWidth(0.74f) is 74% of the full width.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    Modifier
                        .fillMaxWidth(0.74f)
                        .wrapContentHeight()
                        .background(
                            WHITE,
                            shape = RoundedCornerShape(12.dp),
                        ),

                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        text = "温馨提示",
                        modifier = Modifier.padding(vertical = 16.dp),
                        color = Color(0xFFFF7043),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // A 0.5dp grey rule separates the title from the body text.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5f.dp)
                            .background(Color.LightGray)
                    )

                    // The two paddings add up, so the top gap is 16 + 16 = 32dp while the other
                    // sides keep 16dp.
                    Text(
                        text = "为响应国家法律法规要求与保护未成年人身心健康, 本平台不对未成年人提供租号服务",
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(top = 16.dp),
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                    )

                    // checkRealSigner picks which of the two follow-up messages is shown; the same
                    // user info feeds checkIsYoung at the exchange button.
                    if (checkRealSigner(App.vm.userInfo.value)) {
                        Text(
                            text = "抱歉 , 您还未成年 , 请成年后再使用本App 进行兑换 . 谢谢您的理解 .",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color(0xFF000000),
                            fontSize = 14.sp,
                            lineHeight = 22.sp,
                        )
                    } else {
                        Text(
                            text = "您当前还未实名认证, 请先 在 我的 - 实名认证 完成 实名认证操作 , 再进行兑换 .",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color(0xFFF06292),
                            fontSize = 14.sp,
                            lineHeight = 22.sp,
                        )
                    }

                    // The top padding is applied before the height, so the rule gets a 32dp gap
                    // above it and its own height stays 0.5dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp)
                            .height(0.5f.dp)
                            .background(Color.LightGray)
                    )

                    // Tapping anywhere in this 48dp full-width row closes the dialog by clearing
                    // the shared realState.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable { openDialog.value = false },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "我知道了",
                            modifier = Modifier,
                            color = Color(0xFFBA68C8),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }

                }
            }
        }
    }

    // The key is a constant, so the effect runs once when the page enters composition and is not
    // restarted by recompositions; a missing id is sent as 0.
    LaunchedEffect(1) {
        vm.gameDetail(PageRoute.GameDetail.info?.gameid ?: 0)
    }
}

/**
 * Draws a pill-shaped progress bar from two stacked boxes: a full-size background track and a
 * foreground whose width is a fraction of the parent.
 */
@Composable
fun CustomProgressBar(
    modifier: Modifier,
    bgColor: Color,
    progressColor: Color,
    progress: Float,
) {
    // The caller's modifier sets the outer size; both inner boxes size themselves against it.
    Box(modifier = modifier) {
        // The track is transparent while progress is 0, so nothing shows until a download starts;
        // the 130dp corner is larger than half of any height used here, so the ends come out fully
        // round.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(size = 130.dp))
                .background(color = if (progress > 0.0f) bgColor else Color.Transparent)
        )
        // fillMaxWidth(progress) takes the fraction directly: progress 0.25 in a 300dp-wide bar
        // gives a 75dp-wide fill.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .fillMaxHeight()
                .clip(shape = RoundedCornerShape(size = 130.dp))
                .background(color = progressColor)
        )
    }
}

/**
 * Canvas variant of a progress bar: a dark track and an overlaid fill, both drawn as thick
 * round-capped lines.
 */
@Composable
fun Progressbar(
    modifier: Modifier = Modifier, progress: Float, padding: Float
) {
    Canvas(
        modifier = modifier
    ) {
        // Both lines are drawn at y = 0, so half of the 48px stroke lies above the canvas top
        // edge; the round caps also reach half a stroke past each end point.
        drawLine(
            color = Color.DarkGray, // Background Progressbar Color
            start = Offset(padding, 0f), // Starting position on the X-axis
            end = Offset(size.width - padding, 0f), // Ending position on the X-axis
            strokeWidth = 48f, cap = StrokeCap.Round
        )
        // The fill spans the width left after padding on both sides: width 500px, padding 20 and
        // progress 0.5 give an end at 20 + 460 × 0.5 = 250px.
        drawLine(
            color = Color(0xFFFFAF27),
            start = Offset(padding, 0f),
            end = Offset(padding + (size.width - 2f * padding) * progress, 0f),
            strokeWidth = 48f,
            cap = StrokeCap.Round
        )
    }
}

/**
 * 商品详情 - 内容
 * @param model ViewModel
 */
@Composable
fun GameDetailContent(
    model: GameViewModel,
    onBack: () -> Unit,
) {
    // Sheet body: a title row with a back action, then a white panel holding a scroll-linked title
    // and the play description.
    Column(modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()) {

        StatusBar()
        PopBottomPageTitle(
            title = "商品详情",
            onBack = onBack
        )

        // weight(1f) lets the white panel take all height below the status bar and title row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(color = white),
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // The title and the text below take their scroll states from the model instead of
                // remember, so their positions are held by the model.
                PopScrollTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),

                    scrollState = model.detailPageState,
                    text = "玩法内容",
                    textColor = no3,
                    textSize = 24,
                    textWeight = FontWeight.Bold,
                    padding = PaddingValues(Spec_W),
                )

                // The GameDetail route's crowd is used first; the Home route's value is used only
                // when that one is null, not when it is empty.
                var rawCrowd = PageRoute.GameDetail.info?.crowd
                if (rawCrowd == null) rawCrowd = PageRoute.Home.info?.crowd
                // Null or empty text shows a placeholder; otherwise each <p> and </p> becomes a
                // newline, so "<p>a</p><p>b</p>" turns into "\na\n\nb\n" and other tags are left
                // as they are.
                val crowd = if (rawCrowd.isNullOrEmpty()) "玩法内容为空"
                else rawCrowd.replace("<p>", "\n")
                    .replace("</p>", "\n")

                // verticalScroll is applied before the padding, so the padding sits inside the
                // scrolling area.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(model.contentState)
                        .padding(start = Spec_Left, end = Spec_W),
                    text = crowd,
                    fontSize = 20.sp,
                    color = no3,
                    fontWeight = FontWeight.Normal,
                )

            }
        }

    }
}

/**
 * 商品详情 - 头部
 */
// Header of the game detail page: game info, channel tags, the introduction button
// and the coupon strip.
@Composable
fun GameDetailTop(
    bs: BackStack<PageRoute>,
    vm: GameViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    gameId: Int = -1
) {
    // The same gameData State used by the page; every field read below falls back to a default
    // until vm.gameDetail fills it.
    val gameInfo: State<GameData?> = remember { vm.gameData }
    PageRoute.GameDetail.info
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = WHITE)
            .padding(all = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // start 头部信息
        Row(
            modifier = Modifier.fillMaxWidth().height(height = 66.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty URL is passed while the icon is unknown.
            NetworkImageIcon(
                url = gameInfo.value?.gameicon ?: "", modifier = Modifier.size(size = 66.dp)
            )
            Space(8)
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = "${gameInfo.value?.gamename}",
                    color = C2,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 15.sp
                )
                Space(4)
                // Until data loads, size and genre show the fixed defaults given here instead of
                // blanks.
                Text(
                    text = "${gameInfo.value?.clientSize ?: "99"}MB | ${gameInfo.value?.genreStr ?: "角色·魔幻"}",
                    color = C8,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Space(6)
                // The three tags are fixed text and do not depend on the game data.
                Row(verticalAlignment = Alignment.Top) {
                    TextTag("官方渠道", Color(0xFF60A7FF))
                    Space(4)
                    TextTag("急速发货", Color(0xFFFCAF14))
                    Space(4)
                    TextTag("每日领券", Color(0xFF9555FF))
                }
            }
        } // end 头部信息
        Space(15)
        // start 简介
        Row(
            modifier = Modifier
                .size(width = 210.dp, height = 24.dp)
                .background(
                    color = Color(0xFFFF8D2C),
                    shape = RoundedCornerShape(size = 4.dp)
                )
                .padding(all = 1.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Space(8)
            Text(
                text = "游戏介绍",
                color = WHITE,
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            Space(9)
            // weight(1f) makes the tinted box fill what remains of the 210dp row after the label
            // and spacers.
            Box(
                modifier = Modifier
                    .height(height = 22.dp)
                    .weight(1f)
                    .background(
                        color = Color(0xFFFFF0D9),
                        shape = RoundedCornerShape(topStart = 0f, topEnd = 4f, bottomEnd = 4f, bottomStart = 0f)
                    )
                    .clickable { scope.launch { state.show() } }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CenterText(
                    text = "点击查看游戏介绍 > ", color = Color(0xFFFF9100)
                )
            }
        } // end 简介
        // The coupon strip appears only when couponAmount is above 0; null counts as 0.
        val couponSize = gameInfo.value?.couponAmount ?: 0
        if (couponSize > 0) {
            Space(17)
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .clickable {
                        // The click does nothing unless the caller passed a positive id; the page
                        // passes the route id or -1.
                        if (gameId > 0) {
                            // setGameId runs before push, the same store-then-push order used for
                            // the other routes on this page.
                            PageRoute.GameCouponList.setGameId(gameId)
                            bs.push(PageRoute.GameCouponList)
                        }
                    }
                    .background(
                        color = Color(0xFFFF4669),
                        shape = RoundedCornerShape(size = 6.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左边
                CenterText(
                    text = "优惠券", color = WHITE, size = 14, fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .width(72.dp)
                        .padding(horizontal = 12.dp)
                )
                // 右侧
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            color = Color(0xFFFFEFEF),
                            shape = RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp)
                        )
                ) {
                    // The currency sign and the coupon count are bottom-aligned to the amount and
                    // placed on either side of it, while the "去领券" label is pinned to the right
                    // edge.
                    val (price, value, count, toget) = createRefs()
                    Text(
                        text = "￥",
                        modifier = Modifier.constrainAs(price) {
                            start.linkTo(parent.start)
                            bottom.linkTo(value.bottom)
                        },
                        color = Color(0xFFFC1E3E),
                        fontSize = 12.sp
                    )
                    Text(
                        text = "${gameInfo.value?.couponAmount ?: 0}",
                        modifier = Modifier.constrainAs(value) {
                            start.linkTo(price.end)
                        },
                        color = Color(0xFFFC1E3E),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Converting through Float and then Int drops any fractional part, so 3.0
                    // shows as 3 and 2.7 as 2.
                    val couponNum = gameInfo.value?.couponNum?.toFloat()?.toInt() ?: 0
                    Text(
                        text = "共${couponNum}张",
                        modifier = Modifier.constrainAs(count) {
                            start.linkTo(value.end)
                            bottom.linkTo(value.bottom)
                        },
                        color = Color(0xFFFF4568),
                        fontSize = 12.sp
                    )
                    Text(
                        text = "去领券 > ",
                        modifier = Modifier.constrainAs(toget) {
                            end.linkTo(parent.end)
                        },
                        color = Color(0xFFFF4568),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * 商品详情 - 资料
 */
// Lays out the account information, usage steps and screenshots section of the game detail page.
@Composable
fun GameDetailInfo(
    stack: BackStack<PageRoute>,
    model: GameViewModel,
) {
    // Screenshots come from the loaded gameData, while the name and listing time below come
    // straight from the route info.
    val state = remember { model.gameData }
    val game = PageRoute.GameDetail.info
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        // An empty 52dp-high box drawn in CF3 that spaces the page header from the account card.
        CenterBox(
            Modifier
                .fillMaxWidth()
                .height(52.dp),
            CF3
        ) {

        }
        // Left column holds the account details; the right column holds only a fixed label.
        Row(
            modifier = Modifier
                .background(WHITE, RS10)
                .padding(8.dp)
        ) {
            Column {
                CardSectionTitle(R.string.zhanghaoxinxi, Modifier)
                Space(8)
                //标题显示
                Text(
                    text = "${game?.gamename}",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )
                //账号信息显示
                Space(4)
                // A missing begintime becomes 0L before parseTime formats it with the "yyyy-MM-dd
                // HH:mm" pattern.
                Text(
                    text = "上架时间 : ${(game?.begintime ?: 0L).parseTime("yyyy-MM-dd HH:mm")}",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )

                Space(4)
                // Client and server lines are fixed text, not data-driven.
                Text(
                    text = "客户端 : 安卓",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )

                Space(4)
                Text(
                    text = "区服信息 : 全区服",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )
            }
            Column {
                Text(text = "免费领号")
            }
        }

        //使用流程
        Space(15)
        // The usage steps are fixed text in a white card.
        Column(
            modifier = Modifier
                .background(WHITE, RS10)
                .padding(8.dp)
        ) {
            CardSectionTitle(R.string.shiyongliucheng, Modifier)
            Space(8)
            Text(
                text = "1.兑换成功 ",
                color = C2,
                fontSize = 13.sp,
                lineHeight = 13.sp
            )
            Space(4)
            Text(
                text = "2.使用自己的APP账号登录游戏",
                color = C2,
                fontSize = 13.sp,
                lineHeight = 13.sp
            )
            Space(4)
            Text(
                text = "3.点击创建小号进入游戏",
                color = C2,
                fontSize = 13.sp,
                lineHeight = 13.sp
            )
        }

        //商品截图
        Space(15)
        Column(
            modifier = Modifier
                .background(WHITE, RS10)
                .padding(8.dp)
        ) {
            CardSectionTitle(R.string.shangpinjietu, Modifier)
            Space(8)
            // The row scrolls sideways, so any number of 99×164dp screenshots fits.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
            ) {
                // Nothing is drawn while gameData or its screenshot list is null.
                state.value?.screenshot?.forEach {
                    NetworkImage(
                        it,
                        Modifier
                            .size(
                                99.dp,
                                164.dp

                            )
                            .clickable {
                                // The clicked image is stored on PreviewImage before that route is
                                // pushed.
                                PageRoute.PreviewImage.setImage(it)
                                stack.push(PageRoute.PreviewImage)
                            }
                    )
                    // The 8dp gap follows every image, including the last.
                    Space(8)
                }

            }
        }
    }
}

/**
 * Small tag label: the text in [color] on a faded background of the same colour.
 */
@Composable
fun TextTag(text: String, color: Color) {
    // wrapContentSize lets the tag shrink to its text; the background is the tag colour at 20%
    // alpha, with 4dp by 1dp padding inside it.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(color.copy(alpha = 0.2f))
            .padding(
                horizontal = 4.dp,
                vertical = 1.dp
            ),
        Alignment.TopStart
    ) {
        // 文字
        Text(text, color = color, fontSize = 11.sp, lineHeight = 11.sp)
    }
}
