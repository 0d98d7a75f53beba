/*
 * Builds a Compose payment screen with a black top bar, a scrolling list and a fixed confirm
 * button. The top bar's back button finishes JPBuyActivity.activity. Depending on isDeal, the list
 * shows either a deal header and footer or a product header. In both cases it then shows one row
 * per entry of vm.payments. vm.choosePt holds the selection: each row checks whether its index
 * equals it and writes its own index on tap, so only that row shows its computed price and checked
 * icon. The headers read their product, price and deal values from JPBuyActivity when they
 * compose.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.OrderBean
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.Black
import com.sy277.jp.CF8F9FB
import com.sy277.jp.C2
import com.sy277.jp.C3
import com.sy277.jp.C8
import com.sy277.jp.C80
import com.sy277.jp.CE
import com.sy277.jp.RCS5
import com.sy277.jp.RCS7
import com.sy277.jp.RCS16
import com.sy277.jp.White
import com.sy277.jp.ext.click

/**
 * Stacks the top bar, the list and the confirm button in one full-screen column. isDeal only
 * decides which header, footer and time note appear. The payment rows are the same in both modes.
 */
@Composable
fun BaseBuyScreen(vm: JPBuyVM, title: String, isDeal: Boolean = false) {
    // remember with no keys keeps the first vm.payments reference for the life of this
    // composition, so a later reassignment of vm.payments is not picked up here.
    val list = remember {
        vm.payments
    }
    val state = rememberLazyListState()
    // Delegating with by reads vm.choosePt's int value, so every write to vm.choosePt.intValue
    // recomposes the list with the new selection.
    val choosePt by remember {
        vm.choosePt
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(White)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Black)
        ) {
            Image(painter = painterResource(R.mipmap.back_white), contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .click {
                        // If JPBuyActivity.activity is null, the tap does nothing.
                        JPBuyActivity.activity?.finish()
                    }
                    .padding(12.dp))
            T5(
                txt = title, color = White, modifier = Modifier.align(Alignment.Center),
                size = 16f
            )
        }
        // weight(1f) gives the list all height left between the 48dp bar and the confirm box, so
        // the button stays at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = state,
        ) {
            // The deal and normal headers use different keys, so switching isDeal swaps items
            // instead of reusing one slot.
            if (isDeal) {
                //交易区
                item(key = "deal_header") {
                    DealHeader()
                }
            } else {
                //正常区
                item(key = "header") {
                    GoodHeader()
                }
            }
            // The tip item holds a 10dp strip that separates the header from the prompt row. In
            // deal mode, a red parenthesised note is added after the prompt.
            item(key = "tip") {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(CF8F9FB))
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp, start = 16.dp, end = 0.dp, bottom = 6.dp)
                        .wrapContentSize(), horizontalArrangement = Arrangement.Start
                ) {
                    T6(
                        txt = I18nHelper.getStr(R.string.qingxuanzezhifufangshi), size = 16f, color = C2
                    )
                    if (isDeal) {
                        T(
                            text = "(" + I18nHelper.getStr(R.string.dingdanyouxiaozhifushijian15fenzhong) + ")",
                            size = 15f, color = Color.Red
                        )
                    }
                }
            }
            // Keys come from position ("pt0", "pt1", …), not from the bean. Tapping the third row
            // sets choosePt to 2, and only the row with idx 2 then gets select = true.
            itemsIndexed(list, key = { idx, _ -> "pt$idx" }) { idx, bean ->
                PayTypeImte(vm, bean, choosePt == idx) {
                    vm.choosePt.intValue = idx
                }
            }
            if (isDeal) {
                //交易区
                item(key = "dealFooter") {
                    DealFooter()
                }
            }

        }
        // The confirm area sits outside the list, so it is always visible. It calls vm.buyConfirm
        // only when JPBuyActivity.activity is non-null, and it does not check the selection here.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 25.dp)
                .fillMaxWidth()
                .height(44.dp)
                .click {
                    JPBuyActivity.activity?.let { vm.buyConfirm(it) }
                }) {
            // FillBounds stretches the background image to the full 44dp box, and the label is
            // centred on top of it.
            Image(
                painter = painterResource(id = R.drawable.svg_ic_bg_button_no), contentDescription = null,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds
            )
            TB(
                txt = I18nHelper.getStr(R.string.querenzhifu), size = 15f, color = White, modifier = Modifier.align(
                    Alignment.Center)
            )
        }

    }
}

/**
 * Draws one 48dp payment row that is clickable across its whole width. The row does not change the
 * selection itself; it only calls cb, and the caller updates vm.choosePt.
 */
@Composable
fun PayTypeImte(vm: JPBuyVM, ob: OrderBean, select: Boolean, cb: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .click {
                cb()
            }.padding(horizontal = 11.5f.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        NetImage(
            url = ob.icon, contentScale = ContentScale.FillBounds, modifier = Modifier
                .size(33.dp)
                .clip(
                    CircleShape
                )
        )
        T5(txt = ob.ptTitle, color = C3, size = 13.5f, modifier = Modifier.padding(start = 10.dp))
        // This weighted spacer pushes the price and check icon to the row's end, whatever the
        // title length.
        Spacer(modifier = Modifier.weight(1f))
        // The price appears only on the selected row. ptCode2 is parsed as an Int and falls back
        // to 0 when it is not numeric: "12" gives 12, "abc" gives 0. The result of
        // vm.caculatePrice is followed by a space and ob.currency.
        if (select) T(
            text = vm.caculatePrice(
                price = ob.amount.toString(),
                code = ob.ptCode2.toIntOrNull() ?: 0,
                ob.currency
            ) + " " + ob.currency,
            size = 13f, color = C8, modifier = Modifier.padding(start = 10.dp)
        )
        Spacer(modifier = Modifier.size(5.dp))
        // The icon choice follows select, so it always agrees with whether the price is shown.
        val ic = if (select) R.mipmap.delete_check else R.mipmap.delete_uncheck
        Image(painter = painterResource(id = ic), contentDescription = null, modifier = Modifier.size(20.dp))
    }
}

/**
 * Lays out the product card with ConstraintLayout inside a 68dp bordered box that uses the RCS7
 * shape for both fill and border. The icon, title, amount and currency sign are positioned
 * relative to each other rather than in rows.
 */
@Composable
fun GoodHeader() {
    ConstraintLayout(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(68.dp)
            .background(Color(0xfffefaf3), shape = RCS7)
            .border(2.dp, Color(0xffdc8d0b), RCS7)
    ) {
        val (image, title, t1, t2) = createRefs()
        //头图
        Image(
            painter = painterResource(id = R.drawable.plus_diamond),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    // The icon sits 16dp from the start and is centred vertically in the card.
                    start.linkTo(parent.start, 16.dp)
                    centerVerticallyTo(parent)
                }
                .size(39.dp)
        )
        //标题
        TB(
            txt = JPBuyActivity.product,
            size = 16f,
            color = C2,
            modifier = Modifier.constrainAs(title) {
                // Linking both top and bottom to the icon centres the title vertically on the 39dp
                // icon.
                top.linkTo(image.top)
                bottom.linkTo(image.bottom)
                start.linkTo(image.end, 9.dp)
            }
        )
        // The string template turns JPBuyActivity.rmb into text with its toString, whatever its
        // type.
        TB(
            txt = "${JPBuyActivity.rmb}",
            size = 24f,
            color = Color(0xffe59b37),
            modifier = Modifier.constrainAs(t1) {
                // The amount is anchored 30dp from the end and 15dp above the bottom. That end
                // margin leaves room for the sign placed after it.
                end.linkTo(parent.end, 30.dp)
                bottom.linkTo(parent.bottom, 15.dp)
            }
        )
        T5(
            txt = "¥", color = Color(0xffe59b37), size = 14f, modifier = Modifier.constrainAs(t2) {
                // The sign goes 2dp after the amount, and the negative margin offsets its bottom
                // 4dp from the amount's bottom edge.
                start.linkTo(t1.end, 2.dp)
                bottom.linkTo(t1.bottom, (-4).dp)
            }
        )
    }
}

/**
 * Shows the deal card: a 130x76dp picture on the left, then a column with the title at the top and
 * the game name and price pushed to the bottom.
 */
@Composable
fun DealHeader() {
    Row(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .height(76.dp)
            .background(White)
    ) {
        NetImage(
            url = JPBuyActivity.deal_good_pic,
            modifier = Modifier
                .width(130.dp)
                .height(76.dp)
                .clip(
                    RCS5
                )
        )
        Space(8)
        // fillMaxSize takes the remaining row width and the full 76dp height, which gives the
        // weighted spacer below room to push the bottom row down.
        Column(modifier = Modifier.fillMaxSize()) {
            // The title is capped at two lines with an ellipsis, so a long title cannot push the
            // bottom row out of the 76dp height.
            Tm(
                txt = JPBuyActivity.deal_good_title,
                size = 16f,
                color = C2,
                lines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Bottom
            ) {
                // widthIn caps the game-name chip at 140dp, and its text is single-line, so a long
                // name cannot crowd out the price on the right.
                Box(
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = 140.dp)
                        .border(0.5.dp, CE, shape = RCS16)
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    T(
                        text = JPBuyActivity.deal_gamename,
                        size = 12f,
                        color = C8,
                        singleLine = true
                    )
                }
                // This spacer pushes the sign and price to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                T(
                    text = "¥", size = 12f, color = Color.Red,
                    singleLine = true
                )
                T(
                    text = JPBuyActivity.deal_good_price,
                    size = 16f,
                    color = Color.Red,
                    singleLine = true
                )
            }
        }
    }
}

@Composable
fun DealFooter() {
    // Shows the notice heading and a numbered notice paragraph, padded 15dp.
    Column(modifier = Modifier.padding(15.dp)) {
        T(text = I18nHelper.getStr(R.string.wenxintishi), size = 14f, color = C3)
        Space(8)
        // The whole paragraph uses C80 at 12sp. Only the span built below overrides the colour.
        Text(
            text = buildAnnotatedString {
                append(
                    "1.角色信息已通过平台官方审验；\n" +
                            "2.购买后,登录游戏,选择【购买到的小号】进入游戏查验角色；\n" +
                            "3.回收过程仅限小号转移,不存在游戏小号回收或换绑行为,无需担心角色找回；\n" +
                            "4.购买后"
                )
                // Only this clause gets the separate colour. The closing full stop appended after
                // it goes back to the paragraph colour.
                withStyle(style = SpanStyle(color = Color(0xffff8f19))) {
                    append("不支持退货")
                }
                append("。")
            },
            modifier = Modifier,
            color = C80,
            fontSize = 12.sp,
            lineHeight = 15.sp,
        )
        // Adds a 12dp gap after the notice, which becomes the bottom space of the list's last
        // item.
        Space(12)
    }
}
