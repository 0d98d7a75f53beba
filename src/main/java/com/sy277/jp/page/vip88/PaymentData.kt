/*
 * Wraps the rate array and payment config read from JSON under snake_case keys; either may be
 * null.
 */
package com.sy277.jp.page.vip88

import com.google.gson.annotations.SerializedName

data class PaymentData(
    @SerializedName("rate_arr") val rateArr: RateArr? = null,
    @SerializedName("payment_config") val config: PaymentConfig? = null
)
