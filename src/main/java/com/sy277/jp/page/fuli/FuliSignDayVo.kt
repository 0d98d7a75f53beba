package com.sy277.jp.page.fuli

import androidx.compose.ui.graphics.Color
import com.sy277.app.R
import java.math.BigDecimal

/**
 * One day of the sign-in week: its date (dayTime, "yyyy-MM-dd"), whether it is signed, the points
 * it gives and whether it is today (isToday 1). The other members are how the day is drawn.
 */
data class FuliSignDayVo(
    val dayTime: String,
    val sign: Boolean,
    val integral: BigDecimal,
    val isToday: BigDecimal
) {
    val isSign: Boolean get() = sign
    val signed: Boolean get() = sign

    /** 1 for today, shown with its reward; 0 for the other days. */
    val type: Int get() = isToday.toInt()
    val date: String get() = dayTime
    val reward: String get() = integral.stripTrailingZeros().toPlainString()

    /** The day of the month, e.g. "06" for 2025-01-06. */
    val day: String get() = dayTime.substringAfterLast('-')

    val signSrcId: Int get() = R.mipmap.flbg
    val signedSrcId: Int get() = R.mipmap.flbgsigned

    /** Today gets the large star icon; other days (0) the small icon with the day under it. */
    val markedSrcId: Int get() = if (type == 1) R.mipmap.flstar else 0
    val normalSrcId: Int get() = if (sign) R.mipmap.flsigned else R.mipmap.flno
    val dayTxtColor: Color get() = if (type == 1) Color(0xFFFF6831) else Color(0xFF999999)
    val signedTxt: String get() = "已签"
    val maskTxtColor: Color get() = Color(0xFFE38214)
}
