package com.generic.sa.page.game.v

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.card.v.CardSectionTitle
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

// Lays out the account information, usage steps and screenshots section of the game detail page.
@Composable
fun GameDetailInfo(
    stack: BackStack<PageRoute>,
    model: GameViewModel,
) {
    // remember has no keys, so this holds the gameData object read on first composition even if
    // the model later swaps it for another.
    val state = remember { model.gameData }
    // Name and listing time come from the route's info, while screenshots come from the view
    // model, so the two sources are read separately.
    val game = PageRoute.GameDetail.info
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        CenterBox(
            Modifier
                .fillMaxWidth()
                .height(52.dp),
            CF3
        ) {

        }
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
                // A missing begintime falls back to 0L, so this line is always shown rather than
                // hidden.
                Text(
                    text = "上架时间 : ${(game?.begintime ?: 0L).parseTime("yyyy-MM-dd HH:mm")}",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )

                Space(4)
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
            Row(
                modifier = Modifier
                    .horizontalScroll(ScrollState(0))
            ) {
                // A null screenshot list or an empty one draws nothing. Each image is a fixed 99 x
                // 164 dp tile followed by an 8 dp gap, so a gap also trails the last tile.
                state.value?.screenshot?.forEach {
                    NetworkImage(
                        it,
                        Modifier
                            .size(
                                99.dp,
                                164.dp

                            )
                            .clickable {
                                // The image is stored on the route before pushing it, so the
                                // preview page can read it as soon as it is shown.
                                PageRoute.PreviewImage.setImage(it)
                                stack.push(PageRoute.PreviewImage)
                            }
                    )
                    Space(8)
                }

            }
        }
    }
}
