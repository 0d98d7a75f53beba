/*
 * Lays out the sign-in rules dialog content as a fixed 300 dp white card with 15 dp corners: a
 * bold title above the body text, both read from string resources through I18nHelper.
 */
package com.sy277.jp.page.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS15
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.white

/** The sign-in rules shown by FuliSignRuleDialog. */
@Composable
fun fuliRuleContent() {
    Column(
        Modifier
            .width(300.dp)
            .background(white, RCS15)
            .padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding under the title sets the gap to the body text.
        T6(I18nHelper.getStr(R.string.guizeshuoming), 17f, c3, Modifier.padding(bottom = 12.dp))
        // lineSpace adds spacing between the rule lines, since the rule text is multi-line.
        Tm(I18nHelper.getStr(R.string.fuli_sign_rule), 13.5f, c6, lineSpace = 6)
    }
}
