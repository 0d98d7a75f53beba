package com.generic.sa.page.game.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
    // remember keeps the same State object across recompositions, and reading .value below
    // subscribes this composable, so it redraws when the view model publishes game data.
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
            // An empty url is passed when the icon is missing.
            NetworkImageIcon(
                url = gameInfo.value?.gameicon ?: "", modifier = Modifier.size(size = 66.dp)
            )
            Space(8)
            // This column takes the width left after the 66dp icon and 8dp gap.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = "${gameInfo.value?.gamename}",
                    color = C2,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 15.sp
                )
                Space(4)
                // The default size and genre appear while game data is still null.
                Text(
                    text = "${gameInfo.value?.clientSize ?: "99"}MB | ${gameInfo.value?.genreStr ?: "角色·魔幻"}",
                    color = C8,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Space(6)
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
            // The outer row is 24dp with 1dp padding, leaving 24 - 2 = 22dp inside. This box fills
            // that height, so the orange shows as a 1dp border. Its left corners are square so it
            // joins the orange label.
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
        // A null or zero coupon amount hides the whole coupon strip, including its spacing.
        val couponSize = gameInfo.value?.couponAmount ?: 0
        if (couponSize > 0) {
            Space(17)
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .clickable {
                        // gameId defaults to -1, so the coupon list opens only for a real positive
                        // id. The id is set on the route before the push so that the pushed page
                        // reads it.
                        if (gameId > 0) {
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
                    val (price, value, xxxx, toget) = createRefs()
                    Text(
                        text = "￥",
                        modifier = Modifier.constrainAs(price) {
                            start.linkTo(parent.start)
                            // The yuan sign's bottom is aligned to the 18sp amount so the smaller
                            // text sits on the same bottom line.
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
                    // The count is truncated toward zero, so a value of 3.7 shows as 3. A missing
                    // value shows 0.
                    val couponNum = gameInfo.value?.couponNum?.toFloat()?.toInt() ?: 0
                    Text(
                        text = "共${couponNum}张",
                        modifier = Modifier.constrainAs(xxxx) {
                            start.linkTo(value.end)
                            // The count sits after the amount and shares its bottom edge.
                            bottom.linkTo(value.bottom)
                        },
                        color = Color(0xFFFF4568),
                        fontSize = 12.sp
                    )
                    Text(
                        text = "去领券 > ",
                        modifier = Modifier.constrainAs(toget) {
                            // Only this link is anchored to the end. The other three texts chain
                            // from the start.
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
