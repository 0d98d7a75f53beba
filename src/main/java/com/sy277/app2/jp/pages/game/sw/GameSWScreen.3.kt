package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS14T
import com.sy277.jp.RCS16
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cc3c2c2
import com.sy277.jp.ce82d2d
import com.sy277.jp.white

// One task row: banner, game icon, names, days left, coin icon and task time.
@Composable
fun SwGameInfoItem(
    item: SwDataItem,
    vo: GameInfoVo?,
    total: String,
    lessDay: String
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(268.dp)
    ) {
        // The destructured reference `total` shadows the String parameter of the same name, so
        // every `total` inside this block means the layout reference.
        val (
            banner,
            icon,
            bg,
            status,
            name,
            subName,
            rebate,
            total,
            rebateIcon,
            progress,
            time,
        ) = createRefs()


        val bannerImage = vo?.banner_pic ?: ""
        NetImage(
            url = bannerImage,
            modifier = Modifier
                .background(c3)
                .constrainAs(banner) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(parent.start, 14.5.dp)
                    end.linkTo(parent.end, 14.5.dp)
                }
                .fillMaxWidth()
                .height(160.dp),
            0,
            contentScale = ContentScale.FillWidth
        )
        Box(
            modifier = Modifier
                .constrainAs(bg) {
                    // The white card starts 120dp down, so it covers the bottom 40dp of the 160dp
                    // banner and ends at 231dp of the 268dp row.
                    top.linkTo(parent.top, 120.dp)
                    start.linkTo(parent.start, 14.5.dp)
                    end.linkTo(parent.end, 14.5.dp)
                }
                .fillMaxWidth()
                .height(111.dp)
                .background(color = white, shape = RCS14T)
        )
        val gameIconUrl = vo?.gameicon ?: ""
        // The icon comes after the card, so it is drawn on top of it. Starting at 100dp puts its
        // top 20dp above the card's edge.
        NetImage(
            url = gameIconUrl,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, 100.dp)
                    start.linkTo(parent.start, 30.dp)
                }
                .size(79.dp)
                .border(
                    width = 2.dp,
                    color = white,
                    shape = RCS16
                ),
            16
        )

        T6(
            text = vo?.gamename_a ?: "",
            fontSize = 15.5f,
            color = c3,
            modifier = Modifier
                .constrainAs(name) {
                    // The name is placed against the card's top, not the icon's. Its start is 30 +
                    // 79 + 13 = 122dp from the row's left edge.
                    top.linkTo(bg.top, 14.dp)
                    start.linkTo(icon.end, 13.dp)
                }
        )
        val subNameStr = vo?.gamename_b ?: ""
        if (subNameStr.isNotBlank()) {
            T(
                text = subNameStr,
                fontSize = 10f,
                color = c6,
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .constrainAs(subName) {
                        top.linkTo(name.bottom, 6.dp)
                        start.linkTo(icon.end, 13.dp)
                    }
            )
        } else {
            // An empty text still takes the subName reference, so that reference is always bound
            // to a composable whichever branch runs.
            T(
                text = "",
                fontSize = 11.5f,
                color = c6,
                modifier = Modifier
                    .constrainAs(subName) {
                        top.linkTo(icon.bottom, 5.dp)
                        start.linkTo(icon.start)
                    }
            )
        }

        Text(
            text = I18nHelper.getStr1(R.string.syxtjs, lessDay),
            modifier = Modifier
                .constrainAs(rebate) {
                    top.linkTo(icon.bottom, 6.dp)
                    start.linkTo(icon.start)
                },
            color = ce82d2d,
            fontSize = 11.5.sp
        )
        Image(
            painter = painterResource(R.mipmap.sw_coin),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rebateIcon) {
                    // `total` is the layout reference from createRefs, not the String parameter.
                    bottom.linkTo(total.top, 3.dp)
                    start.linkTo(total.start, 0.dp)
                }
                .size(16.dp)
        )
        // Padding comes before the background, so the 0.5dp line is drawn inset 11.5dp from each
        // side. It sits 40dp above the row's bottom.
        Box(
            modifier = Modifier
                .constrainAs(progress) {
                    bottom.linkTo(parent.bottom, 40.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 11.5.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = cc3c2c2)
        )
        T5(
            text = I18nHelper.getStr1(
                R.string.rwsj,
                item.startTime,
                item.endTime
            ),
            fontSize = 11f,
            color = c6,
            modifier = Modifier
                .constrainAs(time) {
                    // Linking both ends to the line centres the time text under it, 20.5dp above
                    // the row's bottom.
                    bottom.linkTo(parent.bottom, 20.5.dp)
                    start.linkTo(progress.start, 0.dp)
                    end.linkTo(progress.end, 0.dp)
                }
        )

    }
}
