package com.sy277.app.core.data.model.pay

/**
 * A pay type row of the PLUS purchase pages: name and icon resources, pay type code, the amount in
 * CNY, the amount text in the row's currency, and whether another currency may be chosen.
 */
data class PlusPayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var amount: Int = 0,
    var amountString: String = "",
    var currency: String = "",
    var needChooseCurrency: Boolean = false
)
