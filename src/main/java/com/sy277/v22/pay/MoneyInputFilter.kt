/*
 * Limits what can be typed into an amount field by checking the text the edit would produce. An
 * edit is refused if that text starts with "0" or, read as a number, exceeds pair.second. A blank
 * result is accepted.
 */
package com.sy277.v22.pay

import android.text.InputFilter
import android.text.Spanned
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.utils.I18nHelper
import kotlin.text.isBlank
import kotlin.text.startsWith
import kotlin.text.toLongOrNull

class MoneyInputFilter(val pair: Pair<Long, Long>) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The would-be text is built by splicing source over dest's replaced range: dest "12" with
        // "3" inserted at 2 gives "123".
        val before = dest.toString().substring(0, dstart)
        val after = dest.toString().substring(dend)
        val currentStr = "$before$source$after"
        // Returning null keeps the edit, and returning "" drops it, so clearing the field is
        // always allowed.
        return if (currentStr.isBlank()) {
            null
        } else if (currentStr.startsWith("0")) {
            ""
        } else {
            //不可超过设置的最大值
            val currentValue: Long = currentStr.toLongOrNull()
                ?: if (currentStr.all { it.isDigit() }) Long.MAX_VALUE else 0L
            // Digit strings too long for Long count as Long.MAX_VALUE and are refused, while
            // non-digit text counts as 0 and passes; a refusal also toasts the maximum.
            if (currentValue > pair.second) {
                ToastT.show(
                    I18nHelper.getStr1(
                        R.string.chuzhijinetaida,
                        pair.second.toString()
                    )
                )
                ""
            } else {
                null
            }
        }
    }
}
