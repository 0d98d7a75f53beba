/*
 * Holds the rate tiers for a recharge and picks the tier whose min-to-max range contains an
 * amount.
 */
package com.sy277.v22.pay

import com.sy277.app.core.data.model.pay.GlodraPayRate
import java.math.BigDecimal

class PayActiveRate(val list:List<GlodraPayRate>) {

    var condition = 0

    init {
        doInit()
    }

    private fun doInit() {
        // condition is the smallest min, with null read as 0, and an empty list gives 0.
        this.condition = list.minByOrNull { it.min ?: 0 }?.min ?: 0
    }

    /**
     * 获取充值对应的汇率
     */
    fun getRate(cny: BigDecimal): GlodraPayRate? {
        return list.firstOrNull {
            val min:Int = it.min ?: 0
            var max:Int = it.max ?: 0
            // A max of 0 or null means no upper bound; with tiers [100,500) and [500,∞), 500 picks
            // the second, and the first tier in list order that matches wins.
            if (max == 0) {
                max = Int.MAX_VALUE
            }
            BigDecimal(min).compareTo(cny) <= 0 && BigDecimal(max).compareTo(cny) > 0
        }
    }
}
