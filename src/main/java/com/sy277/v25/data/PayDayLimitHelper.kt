/*
 * Turns an amount and a rate into a display string, rounded half-even to two decimals with
 * trailing zeros stripped.
 */
package com.sy277.v25.data

import java.math.BigDecimal
import java.math.RoundingMode

object PayDayLimitHelper {
    fun calc(rate: BigDecimal, rmb: BigDecimal): String {
        // Here rate is a percentage: rate 5 and rmb 100 give 5.00, so calc returns "105".
        val b = rmb.multiply(rate).movePointLeft(2)
        return rmb.add(b).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
    }

    fun calcWelfare(rate: BigDecimal, rmb: BigDecimal): String {
        val b = rmb.multiply(rate)
        return b.setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
    }

}
