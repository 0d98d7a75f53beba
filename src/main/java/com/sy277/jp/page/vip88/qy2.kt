/*
 * Renders a white rounded card for the year VIP tier from one Vip88Data: a headline and two lines
 * that show data.yearvipdata.no2.rate, a line with data.availableReward, two action buttons and a
 * footer note. The text and numbers come only from the data parameter. The buttons only start
 * actions. Claiming goes through the screen's Vip88VM, and recharging opens RechargeFragment in
 * FragmentHolderActivity, using the static JP88VipActivity.activity.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T5m
import com.sy277.jp.C3
import com.sy277.jp.C6
import com.sy277.jp.RCS12
import com.sy277.jp.White

@Composable
fun Qy2(data: Vip88Data) {
    // viewModel() returns the Vip88VM scoped to the nearest ViewModelStoreOwner, so the same
    // instance survives recomposition and is shared with other composables under that owner.
    val vm:Vip88VM= viewModel()
    // Modifier order matters here. The first paddings act as a margin outside the card. Shadow and
    // background share the RCS12 shape so the shadow follows the card's outline. The last
    // padding(16.dp) insets the content inside the white background.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp).padding(top = 18.dp)
            .fillMaxWidth()
            .shadow(4.dp, RCS12, spotColor = Color(0x299A5E21))
            .background(White, RCS12)
            .padding(16.dp)
            .wrapContentSize()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 32dp height keeps the headline row the same size whatever the font. The Text's
        // start padding of 24dp moves it right of true center.
        Box(
            modifier = Modifier.fillMaxWidth().height(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(start = 24.dp),
                    text = buildAnnotatedString {
                        // The headline is prefix, then the rate in red W800 at 23sp, then suffix.
                        // The rate string is appended unformatted, so a rate of "5" shows as
                        // prefix + 5 + suffix.
                        append(I18nHelper.getStr(R.string.vip88page22))
                        withStyle(style = SpanStyle(color = Color(0xFFE32C2C), fontWeight = FontWeight.W800, fontSize = 23.sp)) {
                            append(data.yearvipdata.no2.rate)
                        }
                        append(I18nHelper.getStr(R.string.fulibi))
                    },
                color = C3,
                fontSize = 17.sp,
                fontWeight = FontWeight.W600,
            )
        }
        Spacer(modifier = Modifier.size(12.dp))
        T5(I18nHelper.getStr(R.string.vip88page21), 12.5f, C3)
        Spacer(modifier = Modifier.size(10.dp))
        Text(text = buildAnnotatedString {
                append(I18nHelper.getStr1(R.string.vip88page231))
                withStyle(style = SpanStyle(color = Color(0xFFE32C2C), fontWeight = FontWeight.W600, fontSize = 17.sp)) {
                    append(data.yearvipdata.no2.rate)
                }
                append(I18nHelper.getStr1(R.string.vip88page232))
            },
            color = C3,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.W500,
        )
        Spacer(modifier = Modifier.size(2.dp))
        Text(text = buildAnnotatedString {
            append(I18nHelper.getStr1(R.string.vip88page24))
            withStyle(style = SpanStyle(color = Color(0xFFE32C2C), fontWeight = FontWeight.W600, fontSize = 17.sp)) {
                // availableReward is shown through toString() with no formatting, so a value of 12
                // appears as "12".
                append(data.availableReward.toString())
            }
        },
            color = C3,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.W500,
        )
        Spacer(modifier = Modifier.size(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The claim button only calls vm.getReward(). The reward count shown above is read
            // from data, not from vm.
            Vip88Button(Modifier.width(123.dp).height(34.dp),I18nHelper.getStr(R.string.lingqu),14.5f,Color(0xFF502505),FontWeight.W600, { vm.getReward() })
            Spacer(Modifier.size(30.dp))
            // The recharge fragment is launched before the flag is set. Both steps use the static
            // activity reference.
            Vip88Button(Modifier.width(123.dp).height(34.dp),I18nHelper.getStr(R.string.quchuzhi),14.5f,Color(0xFF502505),FontWeight.W600, {
                FragmentHolderActivity.startFragmentInActivity(JP88VipActivity.activity, RechargeFragment.newInstance(true))
                // The safe call means isToPayPage is left unset when JP88VipActivity.activity is
                // null.
                JP88VipActivity.activity?.isToPayPage = true
            })
        }
        Spacer(modifier = Modifier.size(10.dp))
        // The footer note uses T5m at a smaller 11.5 size, with C6 instead of C3.
        T5m(I18nHelper.getStr(R.string.vip88page25),11.5f,C6)
        Spacer(modifier = Modifier.size(2.dp))
    }
}
