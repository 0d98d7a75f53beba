package com.sy277.sdk.auth

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.jp.ext.NetUserIcon

@SuppressLint("SuspiciousIndentation")
@Composable
fun ConstraintLayoutScope.AuthPageConstraintLayoutContent(
    me: YqSDKAuthActivity, name: String, getInfo: Boolean
) {
    // Eight references are created; the three underscores are dropped. Only position matters here,
    // so renaming or reordering the names changes no layout.
    val (content, fuckYou, info, _, _, _, btn2, btn1) = createRefs()

    Box(Modifier.width(220.dp).height(48.dp).constrainAs(btn1, AuthPageConstrainStart)
        .background(Color(0xFFF2F2F2), me.RCS50).click(AuthPageClickRegister(me)), contentAlignment = Alignment.Center) {
        T(
            I18nHelper.getStr(R.string.code_68a822d3), 14f, c6
        )
    }

    // The second button is placed relative to the first, so moving the first button also moves
    // this one.
    Box(Modifier.width(220.dp).height(48.dp).constrainAs(btn2, AuthPageConstrainFrom(btn1))
        .background(Color(0xFF05C160), me.RCS50).click(AuthPageClickAction(me)), contentAlignment = Alignment.Center) {
        T(I18nHelper.getStr(R.string.code_68a822d4), 14f, white)
    }

    T(
        name, 15f, c3, Modifier.constrainAs(content, AuthPageConstrainNone), true
    )
    T(
        I18nHelper.getStr(R.string.code_68a822d5), 15f, c3, Modifier.constrainAs(fuckYou, AuthPageConstrainTo(content)), true
    )
    T(
        I18nHelper.getStr(R.string.code_68a822d6), 18f, c3, Modifier.constrainAs(info, AuthPageConstrainTo(fuckYou)), true
    )

    // Account card placed between the info text and the second button
    if (getInfo) {
        // The card's reference is created only when getInfo is true, and nothing else is
        // constrained to it.
        Column(
            Modifier.width(240.dp).height(300.dp).background(Color(0xFFEEFFF6), me.RCS12).constrainAs(createRef(), AuthPageConstrainBoth(info, btn2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            T(I18nHelper.getStr(R.string.code_68a822d7), 12f, c6, Modifier.padding(12.dp).align(Alignment.Start), true)
            // This spacer and the one below split the column's leftover height equally, centring
            // the icon and names vertically.
            Box(Modifier.weight(1f))
            // Null profile fields fall back to empty strings.
            NetUserIcon(Modifier, me.vm.bean.icon ?: "", 120)
            T(me.vm.bean.nickname ?: "", 18f, c3, Modifier.padding(top = 6.dp), true)
            T(me.vm.bean.username ?: "", 16f, c6, Modifier.padding(top = 4.dp))
            Box(Modifier.weight(1f))
        }
    }
}
