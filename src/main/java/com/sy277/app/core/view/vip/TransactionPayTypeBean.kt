/*
 * Data class for a transaction pay row; the adapter treats name and icon as resource ids and joins
 * amountString with currency.
 */
package com.sy277.app.core.view.vip

data class TransactionPayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var amount: Float = 0f,
    var amountString: String = "",
    var currency: String = "",
    var needChooseCurrency: Boolean = false
)
