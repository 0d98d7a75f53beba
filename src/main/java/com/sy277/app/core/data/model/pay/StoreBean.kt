package com.sy277.app.core.data.model.pay

import java.text.NumberFormat
import java.util.Locale

/** A recharge amount of the store in one currency; amountStr is the amount as shown. */
class StoreBean(var currency: String, var amount: Int, var amountStr: String) {

    /** Fills amountStr with the amount in digit groups, e.g. 10000 gives "10,000". */
    fun transformStr() {
        amountStr = NumberFormat.getIntegerInstance(Locale.US).format(amount)
    }
}
