package com.generic.sa.page.game.v

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.rememberImagePainter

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
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
    // This keeps the view model's own state object rather than a copy. Setting vm.realState to
    // true further down therefore opens the dialog, and closing the dialog writes false back into
    // the view model.
    val openDialog = remember { vm.realState }
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val gameData = remember { vm.gameData }
    val progressState = remember { dvm.progressState }
    val textState = remember { dvm.textState }
    ShowBottomDialog(
        sheetState = sheetState,
        bottomContent = {
            GameDetailContent(
                model = vm,
                onBack = {
                    scope.launch {
                        // hide() is a suspend function, so it has to run in the remembered scope
                        // rather than in the click lambda itself.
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

                Column(
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {

                    StatusBar()
                    CommonTitleBar(title = "商品详情", onBack = { bs.pop() })
                    HLine()

                    // A missing id becomes -1 here, while the detail load below falls back to 0.
                    val gameid = PageRoute.GameDetail.info?.gameid ?: -1
                    GameDetailTop(bs, vm, scope, sheetState, gameid)
                    GameDetailInfo(bs, vm)
                    Space(h = 15)

                }

                Box(
                    modifier = Modifier
                        .padding(15.dp)
                        .height(42.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CustomProgressBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp),
                        bgColor = Color.LightGray,
                        progressColor = Color(0xFFFFAF27),
                        progress = progressState.value,
                    )

                    // Below 2 the button starts the exchange flow. At 2 or above it becomes a
                    // download button, with the progress bar drawn behind it.
                    if (App.downloadControl.value < 2) {

                        RoundedFullCornerGradientButton(
                            text = "免费领号",
                            onClick = {
                                if (App.vm.userInfo.value != null) {
                                    val data = PageRoute.GameDetail.info
                                    if (data != null) {
                                        // The exchange runs only when checkIsYoung returns true.
                                        // Any other result opens the notice dialog through
                                        // realState.
                                        if (checkIsYoung(App.vm.userInfo.value)) {
                                            vm.exchange(
                                                data.gameid ?: 0,
                                                data.integral ?: 0,
                                                data.intro ?: "",
                                            ) { ret ->
                                                if (ret) {
                                                    // This reads gameData when the exchange callback
                                                    // fires, not when the button was drawn. If it is
                                                    // null by then, nothing is pushed even though the
                                                    // exchange succeeded.
                                                    val game = vm.gameData.value
                                                    if (game != null) {
                                                        // The game must be stored before the push, so that
                                                        // the next page finds it when it composes.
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
                                    // Without user info, the exchange is not attempted and the
                                    // user is sent to login.
                                    jump(bs, PageRoute.Login)
                                }
                            }, height = 42,
                        )

                    } else {

                        // This runs during composition, so dvm.ready is called again on every
                        // recomposition while the URL is non-empty and the id is positive. The key
                        // is the game id as text, for example "42".
                        if ((gameData.value?.gameDownloadUrl ?: "").isNotEmpty()) {
                            if ((gameData.value?.gameid ?: 0) > 0) {
                                dvm.ready(
                                    key = (gameData.value?.gameid ?: 0).toString(),
                                    url = gameData.value?.gameDownloadUrl ?: "",
                                )
                            }
                        }

                        // Once progress goes above zero, both gradient ends turn transparent, so
                        // the bar underneath shows through the button. At zero the button is a
                        // solid orange.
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
                                    val downloadUrl = gameData.value?.gameDownloadUrl ?: ""
                                    val gameid = gameData.value?.gameid ?: 0
                                    // A blank URL starts no download. A missing game id is passed
                                    // as 0.
                                    if (downloadUrl.isNotBlank()) {
                                        dvm.download(gameid, downloadUrl)
                                    }
                                } else {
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

    // Back press and outside taps are disabled, so the dialog closes only through the "我知道了"
    // button.
    if (openDialog.value) {
        Dialog(
            onDismissRequest = { openDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.SecureOff,
                usePlatformDefaultWidth = false
            )
        ) {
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

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5f.dp)
                            .background(Color.LightGray)
                    )

                    Text(
                        text = "为响应国家法律法规要求与保护未成年人身心健康, 本平台不对未成年人提供租号服务",
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(top = 16.dp),
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                    )

                    // When checkRealSigner returns true, the age notice is shown. Otherwise the
                    // user is asked to complete real-name verification first.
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

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp)
                            .height(0.5f.dp)
                            .background(Color.LightGray)
                    )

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

    // The constant key runs this once, when the page enters composition; recompositions do not
    // repeat it. If no detail info is set, game id 0 is requested.
    LaunchedEffect(1) {
        val gameId = PageRoute.GameDetail.info?.gameid ?: 0
        vm.gameDetail(gameId)
    }
}

@Composable
fun CustomProgressBar(
    modifier: Modifier,
    bgColor: Color,
    progressColor: Color,
    progress: Float,
) {
    // The progress value is a fraction of the width, so 0.25 fills a quarter of it. Values outside
    // 0..1 are rejected by fillMaxWidth. The grey track stays hidden until progress is above zero.
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = RoundedCornerShape(size = 130.dp))
                .background(color = if (progress > 0.0f) bgColor else Color.Transparent)
        )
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
 * 商品详情 - 内容
 * @param model ViewModel
 */
@Composable
fun GameDetailContent(
    model: GameViewModel,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()) {

        StatusBar()
        PopBottomPageTitle(
            title = "商品详情",
            onBack = onBack
        )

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

                // The Home info is used only when the detail crowd is null. An empty string does
                // not fall back and shows "玩法内容为空" instead.
                var cobj = PageRoute.GameDetail.info?.crowd
                if (cobj == null) cobj = PageRoute.Home.info?.crowd
                // Only paragraph tags become line breaks. For example, "<p>a</p><p>b</p>" becomes
                // "\na\n\nb\n". Any other tags remain as literal text.
                val crowd = if (cobj.isNullOrEmpty()) "玩法内容为空"
                else cobj.replace("<p>", "\n")
                    .replace("</p>", "\n")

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
@Composable
fun GameDetailTop(
    stack: BackStack<PageRoute>, model: GameViewModel,
    scope: CoroutineScope, sheetState: ModalBottomSheetState,
    gameid: Int = -1,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = CF8),
    ) {

        Space(h = 15)
        GameDetailBanner(stack, model, gameid)

        CommonUserInfo(modifier = Modifier.fillMaxWidth())

        // If there is no detail info, "-" stays as the image model passed to GlideImage.
        var gameNewPrice = "-"
        var flag = ""
        val data = PageRoute.GameDetail.info
        if (data != null) {

            CommonGameText(
                data = data,
                margin = Margin(top = 18),
                modifier = Modifier.fillMaxWidth(),
                showNumber = true,
            )

            // Blank tag values are skipped, so they end up as an empty string and no URL is
            // resolved for them.
            gameNewPrice = data.newGameFlag
                ?.takeIf(String::isNotBlank)
                ?.let(GameTagImageResolver::resolverUrl)
                .orEmpty()
            flag = data.experienceGameFlag
                ?.takeIf(String::isNotBlank)
                ?.let(GameTagImageResolver::resolverUrl)
                .orEmpty()

            GameDetailPrice(gameid, data, scope, sheetState)

        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, bottom = 15.dp)
                .height(110.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {

            // The carousel holds at most one entry, the game icon, and it is empty when the icon
            // is null or empty.
            val carouselIcons = mutableListOf<String>()
            if (data != null) {
                val image = data.iconUrl
                if (!image.isNullOrEmpty()) {
                    carouselIcons.add(image)
                }
            }

            UrlPicsHLoop(
                iconSize = 110,
                color = Color(0xFFE6EEFD),
                padding = PaddingValues(start = 0.dp, end = Spec_OW.dp),
                icons = carouselIcons,
            )

            // The experience tag image is drawn only when a tag URL was resolved above.
            if (flag.isNotBlank()) {

                Image(
                    painter = rememberImagePainter(flag),
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = (60 - 10).dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }

            GlideImage(
                modifier = Modifier
                    .size(80.dp),
                imageModel = { gameNewPrice },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "",
                    requestSize = IntSize(80, 80),
                ),
            )

        }

    }
}

/**
 * 商品详情 - 资料
 */
@Composable
fun GameDetailInfo(
    stack: BackStack<PageRoute>,
    model: GameViewModel,
) {
    Box(modifier = Modifier.fillMaxWidth()) {

        Column(
            Modifier
                .fillMaxWidth()
                .background(color = white),
        ) {

            defTabRow(model.tabs, model.tabIndex)
            // Reading tabIndex.value here recomposes the tab content whenever the selected tab
            // changes.
            tabNavigation(
                stack,
                model = model,
                No = 4,
                sort = model.tabIndex.value,
            )

        }
    }
}

/**
 * 商品详情 - Banner
 */
@Composable
private fun GameDetailBanner(
    stack: BackStack<PageRoute>,
    model: GameViewModel,
    gameid: Int,
) {
    // The list is rebuilt on every composition. The gallery receives this same list together with
    // the tapped index.
    val homepageImgs = mutableListOf<String>()
    val ins = PageRoute.GameDetail.info
    if (ins != null) {
        val images = ins.homepageImv
        if (!images.isNullOrEmpty()) {
            homepageImgs.addAll(images)
        }
    }

    Box(
        Modifier
            .fillMaxWidth()
            .background(color = CF8)
            .height(Spec_OW.dp)
            .padding(start = Spec_Left, end = Spec_W, bottom = 20.dp),
    ) {
        UrlPicsLoop(
            br = 15, indicatorYOffset = -19,
            modifier = Modifier
                .fillMaxWidth()
                .height(Spec_OW.dp),
            icons = homepageImgs, selColor = no9, unColor = noC,
            loopTime = model.loopTime, 100,
            onClick = {
                App.showGallery(
                    selected = it,
                    homepageImgs,
                )
            },
            index = 3,
            model = model,
        )
    }
}
