/*
 * Wraps BigDecimal rounding, arithmetic and comparison. The format functions convert the input,
 * set a scale (HALF_DOWN by default), strip trailing zeros and convert back. Every comparison goes
 * through compaireDecimal, so isZero and the divide guards ignore scale.
 */
package com.sy277.app1.utils

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalUtils {
    /**
     * Throws NumberFormatException when str is not numeric; with the default scale, "1.235" rounds
     * to 1.23 and "2.50" gives "2.5".
     */
    fun formatString(
        str: String,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): String = BigDecimal(str).setScale(scale, mode)
            .stripTrailingZeros().toPlainString() ?: ""

    fun formatString2Double(
        str: String,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): Double = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toDouble()

    /**
     * BigDecimal(Double) takes the exact binary value, so 0.125 is a true tie and rounds down to
     * 0.12 under HALF_DOWN.
     */
    fun formatDouble(
        str: Double,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): Double = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toDouble()

    /**
     * toPlainString avoids exponent notation: 100.0 strips to 1E+2 but prints as "100".
     */
    fun formatDouble2String(
        str: Double,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): String = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toPlainString() ?: ""

    /**
     * An Int has no fractional part, so scale and mode leave the value unchanged; formatLong
     * behaves the same way.
     */
    fun formatInt(
        str: Int,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): Int = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toInt()

    fun formatInt2String(
        str: Int,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): String = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toPlainString() ?: ""

    fun formatLong(
        str: Long,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): Long = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toLong()

    fun formatLong2String(
        str: Long,
        scale: Int = 2,
        mode: RoundingMode = RoundingMode.HALF_DOWN
    ): String = BigDecimal(str).setScale(scale, mode)
        .stripTrailingZeros().toPlainString() ?: ""

    //加法
    fun add(f1: Float, f2: Float): Float {
        // Going through toString uses the shortest decimal form, so 0.1f becomes exactly 0.1
        // instead of its longer binary expansion.
        val b1 = BigDecimal(f1.toString())
        val b2 = BigDecimal(f2.toString())
        return add(b1, b2).toFloat()
    }

    //加法
    fun add(d1: Double, d2: Double): Double {
        val b1 = BigDecimal(d1.toString())
        val b2 = BigDecimal(d2.toString())
        return add(b1, b2).toDouble()
    }

    //加法
    fun add(d1: BigDecimal, d2: BigDecimal): BigDecimal {
        return d1.add(d2).stripTrailingZeros()
    }

    //减法
    fun subtract(d1: BigDecimal, d2: BigDecimal): BigDecimal {
        return d1.subtract(d2).stripTrailingZeros()
    }

    //乘法
    fun multiply(d1: BigDecimal, d2: BigDecimal): BigDecimal {
        return d1.multiply(d2).stripTrailingZeros()
    }

    //除法
    fun divide(d1: BigDecimal, d2: BigDecimal): BigDecimal {
        // A zero divisor of any scale, such as 0.00, returns the dividend unchanged instead of
        // throwing ArithmeticException.
        if (isZero(d2)) {
            return d1
        }
        // Quotients keep at most two decimals with HALF_UP, so 2 / 3 gives 0.67 and 1 / 4 gives
        // 0.25.
        return d1.divide(d2, 2, RoundingMode.HALF_UP).stripTrailingZeros()
    }

    //取余法
    fun divideAndRemainder(d1: BigDecimal, d2: BigDecimal): BigDecimal {
        // Returns only the remainder, signed like d1, so -7 rem 3 is -1; a zero divisor returns
        // d1.
        if (isZero(d2)) {
            return d1
        }
        return d1.remainder(d2).stripTrailingZeros()
    }

    fun isZero(b: BigDecimal): Boolean {
        // Because this uses compareTo, 0.00 counts as zero, although BigDecimal.equals would
        // reject it.
        return eq(b, BigDecimal.ZERO)
    }

    fun compaireDouble(num1: BigDecimal, num2: Double): Int {
        return compaireDecimal(num1, BigDecimal(num2))
    }

    fun compaireInt(num1: BigDecimal, num2: Int): Int {
        return compaireDecimal(num1, BigDecimal(num2))
    }

    fun compaireFloat(num1: BigDecimal, num2: Float): Int {
        // The float is widened to double and converted exactly, so 0.1f compares as slightly above
        // 0.1.
        return compaireDecimal(num1, BigDecimal(num2.toDouble()))
    }

    fun compaireString(num1: BigDecimal, num2: String): Int {
        return compaireDecimal(num1, BigDecimal(num2))
    }

    fun compaireLong(num1: BigDecimal, num2: Long): Int {
        return compaireDecimal(num1, BigDecimal(num2))
    }

    /**
     * BigDecimal 的比较
     * @return 大于0: num1>num2
     * 等于0: num1=num2
     * 小于0: num1<num2
     */
    fun compaireDecimal(num1: BigDecimal, num2: BigDecimal): Int {
        // compareTo ignores scale, so 2.0 and 2.00 compare as 0.
        return num1.compareTo(num2)
    }

    /**
     * 大于
     * @param num1
     * @param num2
     * @return boolean
     */
    fun gt(num1: BigDecimal, num2: BigDecimal): Boolean {
        return compaireDecimal(num1, num2) > 0

    }

    /**
     * 小于
     * @param num1
     * @param num2
     * @return boolean
     */
    fun lt(num1: BigDecimal, num2: BigDecimal): Boolean {
        return compaireDecimal(num1, num2) < 0

    }

    /**
     * 等于
     * @param num1
     * @param num2
     * @return boolean
     */
    fun eq(num1: BigDecimal, num2: BigDecimal): Boolean {
        return compaireDecimal(num1, num2) == 0

    }

    /**
     * 大于等于
     * @param num1
     * @param num2
     * @return boolean
     */
    fun eqgt(num1: BigDecimal, num2: BigDecimal): Boolean {
        return compaireDecimal(num1, num2) >= 0

    }

    /**
     * 小于等于
     * @param num1
     * @param num2
     * @return boolean
     */
    fun eqlt(num1: BigDecimal, num2: BigDecimal): Boolean {
        return compaireDecimal(num1, num2) <= 0

    }

    //全局折扣计算
    fun calcGlobalDiscount(d: BigDecimal): BigDecimal {
        // Computes 100 minus ten times d: d = 8 gives 20, and d = 9.5 gives 5.0.
        return BigDecimal(100).subtract(BigDecimal.TEN.multiply(d))
    }
}
