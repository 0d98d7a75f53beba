/*
 * Gson fills one Float per currency from keys shaped like HKD_CNY, which SerializedName needs
 * because the property names drop the underscore.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

/**
 * Every rate is nullable: a key missing from the JSON keeps its 0f default, while an explicit null
 * becomes null.
 */
data class RateBean(
    @SerializedName("HKD_CNY")
    var HKDCNY: Float? = 0f,
    @SerializedName("IDR_CNY")
    var IDRCNY: Float? = 0f,
    @SerializedName("MYR_CNY")
    var MYRCNY: Float? = 0f,
    @SerializedName("SGD_CNY")
    var SGDCNY: Float? = 0f,
    @SerializedName("THB_CNY")
    var THBCNY: Float? = 0f,
    @SerializedName("TWD_CNY")
    var TWDCNY: Float? = 0f,
    @SerializedName("USD_CNY")
    var USDCNY: Float? = 0f,
    @SerializedName("VND_CNY")
    var VNDCNY: Float? = 0f,
    @SerializedName("PHP_CNY")
    var PHPCNY: Float? = 0f,
    @SerializedName("BUK_CNY")
    var BUKCNY: Float? = 0f,
    @SerializedName("KHR_CNY")
    var KHRCNY: Float? = 0f,
    @SerializedName("LAK_CNY")
    var LAKCNY: Float? = 0f,
    @SerializedName("BND_CNY")
    var BNDCNY: Float? = 0f,
    @SerializedName("BRL_CNY")
    var BRLCNY: Float? = 0f,
)
