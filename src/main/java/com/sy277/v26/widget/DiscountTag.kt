package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS4
import com.sy277.jp.white

/**
 * The red discount tag of a game row: [discount] is the discount without its unit ("8.5"), or a
 * list label carrying it after "zk_" ("zk_8.5"); the unit 折 is added unless the text already
 * carries one ("15%off").
 */
@Composable
fun DiscountTag(discount: String) {
    val value = discount.removePrefix("zk_")
    val text = if (value.contains("%")) value else value + I18nHelper.getStr(R.string.zhe)
    Box(
        modifier = Modifier
            .height(20.dp)
            .background(Color(0xFFFF4F5B), RCS4)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        T(text, 11f, white)
    }
}
