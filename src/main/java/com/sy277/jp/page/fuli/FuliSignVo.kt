package com.sy277.jp.page.fuli

import java.math.BigDecimal

/**
 * The sign-in summary of the welfare page: days signed in a row, days signed in all, whether today
 * is signed, and today's sign-in count.
 */
data class FuliSignVo(
    val continueDays: Int,
    val totalDays: Int,
    val isTodaySign: Boolean,
    val total: Int
) {
    /** From the page reply, whose counts are decimals. */
    constructor(continueDays: BigDecimal, totalDays: BigDecimal, isTodaySign: Boolean, total: BigDecimal) :
            this(continueDays.toInt(), totalDays.toInt(), isTodaySign, total.toInt())
}
