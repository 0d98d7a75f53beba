package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.white

/** Heading of the task list on the trial-task page. */
val str_game_sw_item3_header: String
    get() = I18nHelper.getStr(R.string.game_sw_item3_header)

/** A section heading of the trial-task page on a white row. */
@Composable
fun GameSubTitle(text: String, paddingValues: PaddingValues) {
    T6(
        text, 15.5f, c3,
        Modifier
            .fillMaxWidth()
            .background(white)
            .padding(paddingValues)
    )
}
