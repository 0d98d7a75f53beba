/*
 * Holds one order's pay type title and codes, currency, icon and amount as both Int and text, with
 * both lists defaulting to null.
 */
package com.sy277.app.core.data.model.pay

data class OrderBean(
    var ptTitle: String = "",
    var ptCode1: String = "",
    var ptCode2: String = "",
    var currency: String = "",
    var icon: String = "",
    var amount: Int = 0,
    var amountString: String = "",
    var currencyList: List<String>? = null,
    var children: MutableList<PayTypeChild>? = null
)
