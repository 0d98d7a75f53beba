/*
 * Draws a user header row 83 dp tall with a round avatar, the nickname, an optional membership
 * badge, and a line under the name that shows an end date or a not-joined message. A
 * ConstraintLayout places each piece by references to the avatar and the title. The vipLevel, et
 * and etVip states decide which badge and which date appear, and reading their values here makes
 * the row recompose when they change.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app1.parseTime
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.white

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PlusHeaderItem(
    user: UserInfoVo.DataBean,
    vipLevel: MutableIntState,
    et: MutableLongState,
    etVip: MutableLongState
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(83.dp)
    ) {
        val (icon, title, plus) = createRefs()
        // The title is centred between the avatar's end and the parent's end; it has no vertical
        // link, so it sits at the top, and a null nickname shows "player".
        T(
            text = user.user_nickname ?: "player",
            size = 16f,
            modifier = Modifier.constrainAs(title) {
                linkTo(
                    start = icon.end,
                    end = parent.end,
                )
            },
            isBold = true,
            color = c3
        )
        // Levels above 1 get the large 82×34 dp badge, level 1 gets the smaller badge with text
        // drawn over it, and 0 or below get no badge. Either badge is centred between the title's
        // end and the parent's end.
        if (vipLevel.intValue > 1) {
            Image(
                painter = painterResource(id = R.mipmap.plus_tag),
                contentDescription = null,
                modifier = Modifier
                    .width(82.dp).height(34.dp)
                    .constrainAs(createRef()) {
                        linkTo(
                            start = title.end,
                            end = parent.end,
                        )
                    },
                contentScale = ContentScale.FillBounds
            )
        } else if (vipLevel.intValue == 1) {
            Box(
                modifier = Modifier
                    .width(75.5.dp)
                    .height(21.5.dp)
                    .constrainAs(createRef()) {
                        linkTo(
                            start = title.end,
                            end = parent.end,
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.plus_tag1),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds
                )
                T(
                    text = stringResource(R.string.plus_normal),
                    color = white
                )
            }
        }
        // A null or empty user_icon falls back to the login mipmap; otherwise every "https" in the
        // URL is replaced by "http". The empty constrainAs block leaves the 53 dp avatar at the
        // parent's top-start, and the other items link to it.
        GlideImage(
            model = user.user_icon.takeIf { !it.isNullOrEmpty() }?.replace("https", "http")
                ?: R.mipmap.ic_user_login,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                }
                .size(53.dp)
                .clip(shape = CircleShape)
                .border(
                    1.dp, color = white, CircleShape
                ),
        )
        // Only levels 2 and 1 show a date, formatted as yyyy-MM-dd from etVip or et respectively;
        // any other level, 3 included, uses the last string.
        T(
            text = when (vipLevel.intValue) {
                2 -> "${
                    stringResource(R.string.daoqishijian)
                }：${parseTime(etVip.longValue, "yyyy-MM-dd")}"

                1 -> "${
                    stringResource(R.string.daoqishijian)
                }：${parseTime(et.longValue, "yyyy-MM-dd")}"

                else -> stringResource(R.string.ninweikaitongplushuiyuan)
            },
            size = 12f,
            color = c6,
            modifier = Modifier.constrainAs(createRef()) {
                // Linking top to the title's bottom and bottom to the avatar's bottom centres this
                // line vertically in that gap, aligned with the title's start.
                start.linkTo(title.start)
                top.linkTo(title.bottom)
                bottom.linkTo(icon.bottom)
            }
        )
    }
}
