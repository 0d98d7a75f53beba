/*
 * Holds a set of currency exchange rates that Gson reads from JSON, with each property bound by
 * @SerializedName to a key such as "CNY_TWD". All but the first two pairs convert from a foreign
 * currency to CNY.
 */
package com.sy277.jp.page.vip88

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can then
 * build the object and leave a missing key at BigDecimal.ZERO. BigDecimal keeps each rate's
 * decimal digits exactly as parsed.
 */
data class RateArr(
    @SerializedName("CNY_TWD")
    val CNYTWD: BigDecimal = BigDecimal.ZERO,
    @SerializedName("CNY_USD")
    val CNYUSD: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TWD_CNY")
    val TWDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("USD_CNY")
    val USDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SGD_CNY")
    val SGDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("THB_CNY")
    val THBCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("VND_CNY")
    val VNDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IDR_CNY")
    val IDRCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("HKD_CNY")
    val HKDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MYR_CNY")
    val MYRCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("LAK_CNY")
    val LAKCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PHP_CNY")
    val PHPCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("BUK_CNY")
    val BUKCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("BRL_CNY")
    val BRLCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MXN_CNY")
    val MXNCNY: BigDecimal = BigDecimal.ZERO
)
