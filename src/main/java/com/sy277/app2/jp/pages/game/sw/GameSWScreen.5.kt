package com.sy277.app2.jp.pages.game.sw

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.RCS10
import com.sy277.jp.c6
import com.sy277.jp.c9
import com.sy277.jp.cf8f9fb
import com.sy277.jp.cff4f5b
import com.sy277.jp.white

/**
 * Lays out the role information block of the game SW screen, with a column
 * holding a constraint layout of role fields and a note below it.
 */
@Composable
fun GameRoleInfo(
    vm: SwTaskInfoVM,
    total: String,
    role: SwRole,
) {
    val animatable = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(11.5.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().height(114.dp).background(cf8f9fb, RCS10),
        ) {
            val (s1, s2, s3, s4, s5, s6, s7, s8, s9,) = createRefs()
            // The packed chain stacks the four labels with no gaps between them and centres the
            // group vertically in the fixed 114dp box. Refs left out of the chain take no part in
            // the layout.
            createVerticalChain(s1, s3, s4, s5, chainStyle = ChainStyle.Packed)

            // The vertical padding sits in the label's measured row, so it sets the spacing
            // between rows inside the packed chain.
            T(
                stringResource(R.string.zh),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s1) { }
            )
            T(
                stringResource(R.string.js),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s3) { }
            )
            T(
                stringResource(R.string.zl),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s4) { }
            )
            T(
                stringResource(R.string.dj),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s5) { }
            )

            // Each value is placed next to its label
            T(role.roleid, 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s1) })
            // Each value has only a vertical constraint. It follows its label's row, so reordering
            // the chain moves the values with it.
            T(role.rolename, 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s3) })
            T(role.power, 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s4) })
            // The level is passed as a format argument to the string resource rather than shown
            // raw.
            T(stringResource(R.string.j, role.rolelevel), 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s5) })
        }

        // This align overrides the column's Start alignment, so only the note is centred.
        T5(
            stringResource(R.string.zgmdxhwfcyswhd),
            11.5f,
            color = cff4f5b,
            modifier = Modifier
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}
