/*
 * Builds a full-width white card with rounded corners from RCS15, with an 11.5dp inset. It holds a
 * 16sp title in C3 and two 13sp lines in c3. All three strings are read through I18nHelper each
 * time the card is composed.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.RCS15
import com.sy277.jp.c3
import com.sy277.jp.white

/**
 * The PLUS rights card: its title and what a member gets.
 */
@Composable
fun PlusQuanYi1() {
    // The padding comes after the background, so the 11.5dp inset sits inside the white shape and
    // does not appear as space around it.
    Column(
        modifier = Modifier
            .background(white, RCS15)
            .padding(11.5.dp)
            .fillMaxWidth()
    ) {
        T(I18nHelper.getStr(R.string.code_68a822c2), 16f, C3, Modifier, true)
        // The two body lines sit 6dp and 4dp below the line above them.
        T(I18nHelper.getStr(R.string.plus_info), 13f, c3, Modifier.padding(top = 6.dp))
        T(I18nHelper.getStr(R.string.plus_info_5), 13f, c3, Modifier.padding(top = 4.dp))
    }
}
