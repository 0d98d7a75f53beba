/*
 * Draws a user header card over a background image, showing the avatar, the nickname, the
 * username, and one status line beneath them. A buy button appears only when data.isValid is
 * false. UserItem reads the current user from the UserInfoModel singleton and the state from the
 * passed Vip88Data. Tapping the button calls buy88Vip on the screen's Vip88VM. Placement uses
 * ConstraintLayout refs: the text is anchored to the avatar, and the avatar and button are
 * anchored to the background.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.ext.click
import com.sy277.jp.RCS16
import com.sy277.jp.white

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserItem(data: Vip88Data) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so other
    // composables under that owner get this same Vip88VM.
    val vm: Vip88VM = viewModel()
    // With no user info loaded, the composable returns before emitting anything, so not even the
    // background is drawn.
    val user = UserInfoModel.getInstance().userInfo ?: return
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 13.dp)
            .height(104.dp)
    ) {
        val (bg, avatar, nickname, username, expire, badge) = createRefs()

        //背景图
        Image(
            painter = painterResource(R.mipmap.vip88_user),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(bg) {
                    centerHorizontallyTo(parent)
                },
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.FillHeight,
        )

        // A null nickname falls back to "player".
        T(
            text = user.user_nickname ?: "player",
            size = 14.5f,
            color = white,
            modifier = Modifier.constrainAs(nickname) {
                // The username is centred on the avatar, so pinning the nickname's bottom 1dp
                // above it puts the nickname just above the avatar's middle.
                bottom.linkTo(username.top, 1.dp)
                start.linkTo(avatar.end, margin = 7.dp)
            },
            isBold = true
        )

        T(
            text = I18nHelper.getStr(R.string.yonghumingmao) + user.username,
            size = 11f,
            color = Color(0xFFFFE8CD),
            modifier = Modifier.constrainAs(username) {
                centerVerticallyTo(avatar)
                start.linkTo(avatar.end, margin = 7.dp)
            }
        )

        // Both branches use the expire ref, so either text lands in the same slot under the
        // username. A null endtime leaves nothing after the colon.
        if (data.isValid) {
            T(
                text = I18nHelper.getStr(R.string.daoqishijian) + " : ${data.endtime ?: ""}",
                size = 11f,
                color = Color(0xFFFFE8CD),
                modifier = Modifier.constrainAs(expire) {
                    top.linkTo(username.bottom, 1.dp)
                    start.linkTo(avatar.end, margin = 7.dp)
                }
            )
        } else {
            T(
                text = I18nHelper.getStr(R.string.ninweikaitong88viphuiyuan),
                size = 11f,
                color = Color(0xFFFFE8CD),
                modifier = Modifier.constrainAs(expire) {
                    top.linkTo(username.bottom, 1.dp)
                    start.linkTo(avatar.end, margin = 7.dp)
                }
            )
        }

        val model = if (!user.user_icon.isNullOrEmpty()) {
            user.user_icon!!.replace("https", "http")
        } else {
            R.mipmap.ic_user_login
        }
        GlideImage(
            model = model,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(avatar) {
                    // The background is centred horizontally and fills the height, so the avatar's
                    // horizontal position follows the scaled image's left edge plus 11.5dp.
                    centerVerticallyTo(bg)
                    start.linkTo(bg.start, 11.5.dp)
                }
                .size(56.dp)
                .clip(CircleShape)
                .border(1.dp, white, shape = CircleShape)
        )

        // The badge ref is constrained only in this branch, so when data.isValid is true it goes
        // unused.
        if (!data.isValid) {
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(29.dp)
                    .background(Color(0xFFFFDDAC), RCS16)
                    .constrainAs(badge) {
                        // Pinned to the background's bottom-right corner, 16dp up and 13dp in.
                        bottom.linkTo(bg.bottom, 16.dp)
                        end.linkTo(bg.end, 13.dp)
                    }
                    .click {
                        vm.buy88Vip()
                    },
                contentAlignment = Alignment.Center,
            ) {
                T(
                    text = I18nHelper.getStr(R.string.kaitonghuiyuan),
                    size = 12f,
                    color = Color(0xFFE2440B),
                    isBold = true
                )
            }
        }
    }
}
