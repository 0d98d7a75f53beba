/*
 * Draws a card of reward entries picked by integer codes, where each entry is a tappable row that
 * opens another screen. GDFuli2 walks the list in order and turns codes 1, 2 and 3 into rows with
 * their own icon, texts and tap action. Any other code draws nothing. GDFuli2Item lays out one
 * 60dp row with ConstraintLayout: an icon on the left, a title and subtitle beside it, and an
 * arrow on the right. Each tap action is remembered per activity, so it keeps the same identity
 * across recompositions while act is unchanged.
 */
package com.sy277.jp.page.gd

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.jp.PageRoutes
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS10
import com.sy277.jp.c1
import com.sy277.jp.c3
import com.sy277.jp.cf3fcff
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v31.vip.JPVipActivity

@Composable
fun GDFuli2(
    act: Activity,
    list: List<Int>
){
    // An empty list draws nothing, not even the white margin or the card background.
    if(list.isNotEmpty()){
        // Modifier order matters here: the white background covers the whole area including
        // padding, and the rounded cf3fcff background is drawn only inside the 12dp side and 13dp
        // bottom insets.
        Column (
            modifier = Modifier
                .background(white)
                .padding(bottom = 13.dp)
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(cf3fcff, RCS10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // Rows follow list order, and a repeated code produces a repeated row.
            list.forEach { item ->
                when(item){
                    1 -> {
                        // remember(act) rebuilds the lambda only when a different activity is
                        // passed, which keeps the click handler stable for GDFuli2Item.
                        GDFuli2Item(
                            icon = R.mipmap.gd_sign1,
                            titleRes = R.string.meiriqiandao,
                            subTitleRes = R.string.gd_t11,
                            action = remember(act) {
                                {
                                    JPActivity.jump(PageRoutes.GAME_SIGN, act, true)
                                }
                            }
                        )
                    }
                    2 -> {
                        GDFuli2Item(
                            icon = R.mipmap.gd_sw1,
                            titleRes = R.string.shiwanyouxi,
                            subTitleRes = R.string.gd_t21,
                            action = remember(act) {
                                {
                                    JPActivity.jump(PageRoutes.GAME_SHIWAN, act, true)
                                }
                            }
                        )
                    }
                    3 -> {
                        GDFuli2Item(
                            icon = R.mipmap.gd_sqk1,
                            titleRes = R.string.gd_t3,
                            subTitleRes = R.string.gd_t31,
                            action = remember(act) {
                                {
                                    // Login state is read when the row is tapped, not when it is
                                    // composed, so a login that finishes after the card is drawn
                                    // applies on the next tap.
                                    if (UserInfoModel.getInstance().isLogined) {
                                        JPVipActivity.jump(act)
                                    } else {
                                        // A user who is not logged in gets the login fragment,
                                        // hosted in FragmentHolderActivity, instead of the VIP
                                        // page.
                                        FragmentHolderActivity.startFragmentInActivity(
                                            act,
                                            LoginFragment.newObj()
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun GDFuli2Item(
    icon: Int,
    titleRes: Int,
    subTitleRes: Int,
    action: () -> Unit
){
    // Keyed on action, so the wrapper stays the same instance as long as the caller passes the
    // same lambda.
    val _action = remember(action) {
        {
            action()
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .click(_action)
    ) {
        // SubRef is the trailing arrow image, and Ref1 is the leading icon that both text lines
        // align against.
        val (Ref1, TitleRef, SubTitleRef, SubRef) = createRefs()
        // Both strings are looked up again on every composition of the row.
        val title = I18nHelper.getStr(titleRes)
        val subTitle = I18nHelper.getStr(subTitleRes)
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(41.5.dp)
                .constrainAs(Ref1) {
                    // The 41.5dp icon sits 16dp from the start edge and is centred vertically in
                    // the 60dp row.
                    start.linkTo(
                        anchor = parent.start,
                        margin = 16.dp
                    )
                    centerVerticallyTo(parent)
                }
        )
        T5(
            txt = title,
            size = 14.5f,
            color = c1,
            modifier = Modifier.constrainAs(TitleRef) {
                // The title and subtitle both start 5dp after the icon's end, so they stay
                // left-aligned with each other.
                start.linkTo(
                    anchor = Ref1.end,
                    margin = 5.dp
                )
                // The title is pinned 11dp from the top and the subtitle 12.5dp from the bottom,
                // which leaves 60 − 11 − 12.5 = 36.5dp for both lines.
                top.linkTo(
                    anchor = parent.top,
                    margin = 11.dp
                )
            }
        )
        T(
            text = subTitle,
            size = 10.5f,
            color = c3,
            modifier = Modifier.constrainAs(SubTitleRef) {
                start.linkTo(
                    anchor = Ref1.end,
                    margin = 5.dp
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 12.5.dp
                )
            }
        )
        Image(
            painter = painterResource(id = R.mipmap.gd_fl2_r),
            contentDescription = null,
            modifier = Modifier.constrainAs(SubRef) {
                centerVerticallyTo(parent)
                // The 18dp arrow is placed independently of the texts, 14.5dp from the end edge
                // and centred vertically.
                end.linkTo(
                    anchor = parent.end,
                    margin = 14.5.dp
                )
            }.size(18.dp)
        )
    }

}
