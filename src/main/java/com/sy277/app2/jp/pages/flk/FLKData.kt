package com.sy277.app2.jp.pages.flk

/**
 * Reply of the welfare-card (flk) page: the user's cards, the three card states ("1" owned), the
 * card kinds with their goods, and the rule lines.
 */
class FLKData {
    var card_info: List<CardInfo?> = emptyList()
    var status_arr: List<String> = emptyList()
    var amount_arr: List<FlkItem>? = null
    var desc: List<String>? = null

    /** An owned card: its kind (1 to 3) and end date. */
    class CardInfo {
        var type: Int = 0
        var endtime: String? = null
    }
}

/** A welfare-card kind and its goods. */
class FlkItem {
    var title: String? = null
    var list: List<FlkPrice> = emptyList()
}

/** A welfare-card goods: days of validity and the price in CNY. */
class FlkPrice {
    var id: Int = 0
    var title: String? = null
    var days: Int = 0
    var price: Int = 0
}

/** A welfare-card purchase or reward record; addtime is Unix seconds. */
class FlkRecord {
    var title: String? = null
    var amount: String? = null
    var addtime: Long = 0L
}
