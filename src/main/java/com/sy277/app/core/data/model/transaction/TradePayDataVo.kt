package com.sy277.app.core.data.model.transaction

/** The pay data of a purchase page: the pay types in order and the exchange rates. */
class TradePayDataVo {
    var pay_sort: MutableList<Int>? = null
    var rate_arr: RateVo? = null

    /** How many CNY one unit of each pay currency is worth (e.g. MYR_CNY). */
    class RateVo {
        var MYR_CNY: Double = 0.0
        var SGD_CNY: Double = 0.0
        var USD_CNY: Double = 0.0
        var THB_CNY: Double = 0.0
        var TWD_CNY: Double = 0.0
        var HKD_CNY: Double = 0.0
        var VND_CNY: Double = 0.0
        var IDR_CNY: Double = 0.0
        var PHP_CNY: Double = 0.0
        var BUK_CNY: Double = 0.0
        var LAK_CNY: Double = 0.0
        var BRL_CNY: Double = 0.0
    }
}
