/*
 * Builds the game sign-in screen in Jetpack Compose. It shows a header with back and rule buttons.
 * Once the view model has a game, it adds a lazy list with the game banner, a horizontally
 * scrolling strip of gift periods, today's sign-in button and one QdItem row per gift. All data
 * comes from a GameQDVM obtained with viewModel(); its state objects are read here, and its init()
 * is started once by a LaunchedEffect. The signed-in day count decides, inside QdItem, which gift
 * rows can copy their code to the clipboard, and gift icons cycle through seven images by list
 * position.
 */
package com.sy277.app2.jp.pages.game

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ClipboardUtils
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.jp.PageRoutes
import com.sy277.app2.jp.compounent.*
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.*
import com.sy277.jp.ext.click

@Composable
fun GameSignScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same
    // GameQDVM and its loaded data survive recomposition and configuration changes.
    val vm = viewModel<GameQDVM>()
    val listState = rememberLazyListState()
    val act = LocalActivity.current
    // remember keeps the view model's own state objects, and the by delegate reads their values,
    // so each of these reads subscribes this composable to recompose when the view model updates
    // them.
    val game by remember { vm.game }
    val days by remember { vm.days }
    val isSigned by remember { vm.signedTody }
    // Held without a delegate, so the strip of gift periods and the gift list below read this same
    // collection directly by index and size.
    val gifts = remember { vm.cards }
    val startTime by remember { vm.startTime }
    val endTime by remember { vm.endTime }
    val scrollState = rememberScrollState()
    // Picks one of the seven day icons, cycling by position
    val getIconById = remember {
        { seed: Int ->
            when (seed % 7) {
                // The position is reduced modulo 7, so index 9 gives 9 % 7 = 2 and picks qd_i3. A
                // negative seed would give a negative remainder and fall to the else image.
                0 -> R.mipmap.qd_i1
                1 -> R.mipmap.qd_i2
                2 -> R.mipmap.qd_i3
                3 -> R.mipmap.qd_i4
                4 -> R.mipmap.qd_i5
                5 -> R.mipmap.qd_i6
                else -> R.mipmap.qd_i7
            }
        }
    }
    // The 48dp header always renders, and the list below takes the remaining height.
    Column(
        Modifier
            .background(Color(0xfff4f5f6))
            .systemBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier
            .height(48.dp)
            .fillMaxWidth()) {
            // Size is applied before click and the 16dp padding, so the whole 48dp square is
            // tappable while the image is inset. With no current activity the tap does nothing.
            Image(
                painter = painterResource(R.mipmap.back_black),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .click { act?.finish() }
                    .padding(16.dp)
            )
            T(
                text = I18nHelper.getStr(R.string.youxiqiandao),
                size = 17.0f,
                modifier = Modifier.align(Alignment.Center),
                color = C1A,
                isBold = true
            )
            // The end padding comes before click, so the 11.5dp gap to the edge is not tappable,
            // while the inner 6dp/2dp padding inside the border is.
            Box(modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 11.5.dp)
                .click {
                    // Opens the rule page through the activity's route-based jump, leaving this
                    // screen on the stack.
                    JPActivity.jump(PageRoutes.GAME_SIGN_RULE)
                }
                .border(1.dp, C6, RCS4)
                .padding(horizontal = 6.dp, vertical = 2.dp)
                .wrapContentSize()) {
                T(
                    text = I18nHelper.getStr(R.string.guizeshuoming),
                    size = 14.5f,
                    color = C6
                )
            }
        }
        // Until vm.game holds a non-null value, for example before init() has loaded it, only the
        // header is shown.
        game?.let { gameInfo ->
            LazyColumn(Modifier.fillMaxSize(), listState) {
                // Fixed items use keys 1, 2, 3, 4, 10 and 20, while gift rows use index + 100.
                // Lazy list keys must be unique, so the two ranges must not meet.
                item(key = 1, contentType = 1) {
                    // The 237dp box stacks the 156.5dp banner at the top and the 80dp card at the
                    // bottom. The card therefore starts at 237 - 80 = 157dp, half a dp below the
                    // banner.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(237.dp)
                    ) {
                        // A null banner URL is passed as an empty string rather than null.
                        NetImage(
                            url = gameInfo.banner_pic ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(156.5.dp)
                        )
                        ConstraintLayout(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 12.dp, vertical = 0.dp)
                                .fillMaxWidth()
                                .height(80.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        listOf(
                                            Color(0xfffff6f0),
                                            Color.White
                                        )
                                    ),
                                    shape = RCS12
                                )
                        ) {
                            val (banner, title, time) = createRefs()
                            // The 50dp icon is linked to both the top (20dp margin) and bottom
                            // (10dp margin) of the 80dp card, and 80 - 20 - 10 = 50, so it fills
                            // exactly the space between the margins.
                            NetImage(
                                url = gameInfo.gameicon ?: "",
                                modifier = Modifier
                                    .size(50.dp)
                                    .constrainAs(banner) {
                                        top.linkTo(parent.top, margin = 20.dp)
                                        start.linkTo(parent.start, margin = 12.dp)
                                        bottom.linkTo(parent.bottom, margin = 10.dp)
                                    }
                            )
                            // The game name starts 8dp after the icon and shares its top edge. A
                            // null name shows as empty text.
                            T(
                                text = gameInfo.gamename ?: "",
                                size = 13.5f,
                                color = C26,
                                isBold = true,
                                modifier = Modifier.constrainAs(title) {
                                    start.linkTo(banner.end, margin = 8.dp)
                                    top.linkTo(banner.top)
                                }
                            )
                            // Cuts startTime at the position of endTime's last '-', so endTime
                            // must contain '-' and that position must not exceed startTime's
                            // length, or substring throws. For two yyyy-MM-dd values the last '-'
                            // is at 7, so the start keeps only its first 7 characters, then the
                            // zhi text, then the full end value. It waits until both dates
                            // have arrived (both are "" before the sign-in data loads).
                            if (vm.startTime.value.isNotEmpty() && vm.endTime.value.isNotEmpty()) T5(
                                txt = vm.startTime.value.substring(0, vm.endTime.value.lastIndexOf("-")) +
                                        I18nHelper.getStr(R.string.zhi) +
                                        vm.endTime.value,
                                size = 10.0f,
                                color = C26,
                                modifier = Modifier.constrainAs(time) {
                                    // The date range shares the title's start and sits on the
                                    // icon's bottom edge, so name and dates span the icon's
                                    // height.
                                    start.linkTo(title.start)
                                    bottom.linkTo(banner.bottom)
                                }
                            )
                        }
                    }
                }
                // Positional key and content type both 2; this spacer only separates the banner
                // block from the gift card.
                item(2, 2) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                    )
                }
                item(key = 3, contentType = 3) {
                    // The card has a fixed 210dp height, so the title row, divider, day count and
                    // gift strip must all fit inside it.
                    ConstraintLayout(
                        Modifier
                            .padding(horizontal = 12.dp, vertical = 0.dp)
                            .fillMaxWidth()
                            .height(210.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color(0xfffff6f0),
                                        White
                                    )
                                ),
                                shape = RCS14T
                            )
                    ) {
                        val (title, btn, gameTitle, gTime, giftRow) = createRefs()
                        T(
                            text = I18nHelper.getStr(R.string.rigifuliuzhuanpan),

                            size = 14.5f,
                            color = C1B,
                            isBold = true,
                            modifier = Modifier.constrainAs(title) {
                                top.linkTo(parent.top, margin = 10.dp)
                                start.linkTo(parent.start, margin = 12.dp)
                            }
                        )
                        // Sized to a fixed 71.5dp and centred vertically on the title by linking
                        // top and bottom to it, 14dp from the card's end.
                        T5(
                            txt = I18nHelper.getStr(R.string.smfl),
                            size = 12.0f,
                            color = C6,
                            modifier = Modifier
                                .width(71.5.dp)
                                .constrainAs(btn) {
                                    top.linkTo(title.top)
                                    bottom.linkTo(title.bottom)
                                    end.linkTo(parent.end, margin = 14.dp)
                                }
                                .border(1.dp, C6, RCS4)
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        )
                        HorizontalDivider(
                            Modifier
                                .constrainAs(gameTitle) {
                                    top.linkTo(title.bottom, margin = 10.dp)
                                    end.linkTo(parent.end, margin = 12.dp)
                                    start.linkTo(parent.start, margin = 12.dp)
                                },
                            1.dp,
                            Color.White
                        )
                        // The signed-in day count is inserted as text into the formatted string.
                        // Linking both start and end to the parent centres it.
                        T5(
                            txt = I18nHelper.getStr1(
                                R.string.youxideqiandaoyiqiandaota,
                                days.toString()
                            ),
                            size = 13.5f,
                            color = C26,
                            modifier = Modifier.constrainAs(gTime) {
                                top.linkTo(gameTitle.bottom, margin = 8.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                        )
                        // The strip starts 40dp below the divider, leaving room for the day-count
                        // line at 8dp. Its scroll state is remembered at screen level, so the
                        // scroll position survives this item leaving and re-entering the lazy
                        // list.
                        Row(
                            Modifier
                                .constrainAs(giftRow) {
                                    top.linkTo(gameTitle.bottom, margin = 40.dp)
                                    start.linkTo(parent.start, margin = 7.5.dp)
                                    end.linkTo(parent.end, margin = 7.5.dp)
                                }
                                .horizontalScroll(scrollState),
                            horizontalArrangement = Arrangement.Absolute.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each gift becomes a 50dp-wide column with the icon chosen by its
                            // position and a label for its period.
                            gifts.forEachIndexed { index, it ->
                                Column(
                                    Modifier
                                        .padding(horizontal = 4.dp)
                                        .width(50.dp)
                                        .wrapContentHeight(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    Image(
                                        painter = painterResource(getIconById(index)),
                                        contentDescription = null,
                                        modifier = Modifier.size(50.dp)
                                    )
                                    // The label reads claim-now only when the gift's start and end
                                    // match the current period, ignoring case. Otherwise it shows
                                    // the 1-based day number and both dates cut by substring(5,
                                    // 10), which turns a yyyy-MM-dd value into MM/dd. Times
                                    // shorter than 10 characters would throw here.
                                    T(
                                        text = if (startTime.equals(
                                                it.start_time,
                                                ignoreCase = true
                                            ) &&
                                            endTime.equals(
                                                it.end_time,
                                                ignoreCase = true
                                            )
                                        ) I18nHelper.getStr(
                                            R.string.lijilingqu
                                        ) else I18nHelper.getStr1(
                                            R.string.qidongalingqx,
                                            (index + 1).toString(),
                                            it.start_time.substring(5, 10)
                                                .replace("-", "/"),
                                            it.end_time.substring(5, 10)
                                                .replace("-", "/")
                                        ),
                                        size = 12.0f,
                                        color = C26,
                                        modifier = Modifier.padding(
                                            top = 8.dp,
                                            bottom = 4.dp,
                                            start = 8.5.dp,
                                            end = 8.5.dp
                                        ),
                                        isBold = false
                                    )
                                }
                            }
                        }
                    }
                }
                // Today's sign-in (Activitysigngift/onSign); off once today is signed.
                item(4, 4) {
                    // The colour and the clickable flag both follow isSigned. After signing, the
                    // tap is disabled and the lighter colour shows, without waiting for a page
                    // reload.
                    Box(
                        Modifier
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .fillMaxWidth()
                            .height(38.5.dp)
                            .background(Color(if (isSigned) 0xFFFFC1A8 else 0xFFFF4F5B), RCS16)
                            .click(!isSigned) { vm.sign() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label switches between the signed and unsigned text using the same
                        // isSigned value as the colour.
                        T(
                            text = I18nHelper.getStr(if (isSigned) R.string.code_68a82265 else R.string.code_68a82266),
                            size = 13.5f,
                            color = White
                        )
                    }
                }
                // Key 10 and content type 9 set this heading apart from the gift rows that follow.
                item(10, 9) {
                    Row(
                        Modifier.Companion
                            .fillMaxWidth()
                            .height(51.dp), verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The two spacers have equal weight, so they split the free width evenly
                        // and centre the heading text between them.
                        Spacer(
                            Modifier.Companion
                                .padding(horizontal = 12.dp)
                                .weight(1.0f)
                        )
                        TB(
                            txt = I18nHelper.getStr(R.string.pifulibiao),
                            size = 16.0f,
                            color = C26,
                            modifier = Modifier.Companion
                        )
                        Spacer(
                            Modifier.Companion
                                .padding(horizontal = 12.dp)
                                .weight(1.0f)
                        )
                    }
                }
                // Each gift row is numbered index + 1 and receives the current day count, so
                // QdItem decides for itself whether that row is unlocked. Example: index 0 is day
                // 1.
                items(gifts.size, key = { it + 100 }, contentType = { 10 }) {
                    gifts[it].let { item ->
                        QdItem(it + 1, days, getIconById(it), item.cardname, item.cardData, item.cardcontent) {
                            // Copies the gift's code text and confirms with a success toast.
                            // QdItem only calls this when the row is unlocked.
                            ClipboardUtils.copyText(item.cardData)
                            ToastT.success(I18nHelper.getStr(R.string.libaomayifuzhi))
                        }
                    }
                }
                // A trailing 10dp gap keeps the last gift row off the bottom edge.
                item(20, 11) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                    )
                }
            }
        }
    }
    // With a Unit key the effect starts once when the screen enters composition and is not
    // restarted by recomposition. It runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        vm.init()
    }
}
/**
 * Renders one gift row: icon, name, up to two lines of description, an optional code line, and a
 * copy button. The button is active when the 1-based index is at most the signed-in day count.
 */
@Composable
fun QdItem(index: Int, days: Int, icon: Int, title: String, code: String, cardContent: String, action: () -> Unit) {
    // The order of modifiers matters. The outer 12dp horizontal padding stays transparent, then
    // white is drawn, and the further 12dp horizontal and 10dp top padding leave a white frame
    // around the tinted, rounded card drawn last.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .background(White)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .padding(top = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(0xfffff6ef),
                shape = RCS7
            )
    ) {
        val (iconRef, titleRef, descRef, codeTitleRef, codeRef, giftBtn) = createRefs()
        // Linking the icon to both the parent's top and bottom centres it vertically, whatever
        // height the text column gives the row.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    start.linkTo(parent.start, margin = 12.dp)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .size(42.dp)
        )
        // fillToConstraints stretches the title across the space between the icon and the button,
        // 4dp short of the button.
        T5(
            txt = title,
            size = 15.5f,
            color = C1,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, margin = 11.dp)
                bottom.linkTo(descRef.top)
                start.linkTo(iconRef.end, margin = 8.dp)
                end.linkTo(giftBtn.start, margin = 4.dp)
                width = Dimension.fillToConstraints
            }
        )
        // The description follows the same horizontal bounds and is cut at two lines with an
        // ellipsis. Its bottom link depends on codeTitleRef, so that reference must always be
        // placed.
        T5m(
            txt = cardContent,
            size = 12.0f,
            color = C8,
            modifier = Modifier.constrainAs(descRef) {
                top.linkTo(titleRef.bottom, margin = 4.dp)
                bottom.linkTo(codeTitleRef.top, margin = 4.dp)
                start.linkTo(iconRef.end, margin = 8.dp)
                end.linkTo(giftBtn.start, margin = 4.dp)
                width = Dimension.fillToConstraints
            },
            lines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // When there is no code, a 1dp placeholder still takes codeTitleRef so the description's
        // bottom constraint resolves. In that case codeRef is created but never attached to
        // anything.
        if (code.isBlank()) {
            Box(
                Modifier.size(1.dp).constrainAs(codeTitleRef) {
                    start.linkTo(descRef.start)
                    bottom.linkTo(iconRef.bottom)
                }
            )
        } else {
            // The code label sits on the icon's bottom edge, aligned with the description's start.
            T5(
                txt = I18nHelper.getStr(R.string.libaomamao),
                size = 12.0f,
                color = C6,
                modifier = Modifier.constrainAs(codeTitleRef) {
                    start.linkTo(descRef.start)
                    bottom.linkTo(iconRef.bottom)
                }
            )

            // The code is vertically centred on the label by linking both its top and bottom to
            // it, 4dp after the label.
            TB(
                txt = code,
                size = 12.0f,
                color = Cff4f5b,
                modifier = Modifier.constrainAs(codeRef) {
                    start.linkTo(codeTitleRef.end, margin = 4.dp)
                    top.linkTo(codeTitleRef.top)
                    bottom.linkTo(codeTitleRef.bottom)
                }
            )
        }


        // Example: with days = 3, rows 1 to 3 get the strong colour and a working tap, while row 5
        // stays pale and its tap is disabled.
        Box(
            modifier = Modifier
                .width(67.dp)
                .height(28.dp)
                .background(
                    color = if (index <= days) Color(0xffff4f5b) else Color(0xffffe5e0),
                    shape = RCS16
                )
                .constrainAs(giftBtn) {
                    top.linkTo(parent.top, margin = 16.dp)
                    end.linkTo(parent.end, margin = 11.5.dp)
                }
                .click(enabled = index <= days) {
                    action()
                },
            contentAlignment = Alignment.Center
        ) {
            // A locked row shows how many more days remain, as index - days. Row 5 with 3 signed
            // days shows 2.
            T(
                text = if (index <= days) I18nHelper.getStr(R.string.fuzhi) else I18nHelper.getStr1(R.string.chaxtian, (index - days).toString()),
                size = 13.5f,
                color = if (index <= days) White else Color(0xffff4f5b)
            )
        }
    }
}
