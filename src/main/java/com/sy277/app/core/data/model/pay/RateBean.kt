package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

/**
 * A rate missing from the JSON keeps 0f, and an explicit null becomes null. Check for both before
 * multiplying or dividing by a rate, since dividing by 0f gives Infinity or NaN.
 */
data class RateBean(
    @SerializedName("HKD_CNY")
    var hKDCNY: Float? = 0f,
    @SerializedName("IDR_CNY")
    var iDRCNY: Float? = 0f,
    @SerializedName("MYR_CNY")
    var mYRCNY: Float? = 0f,
    @SerializedName("SGD_CNY")
    var sGDCNY: Float? = 0f,
    @SerializedName("THB_CNY")
    var tHBCNY: Float? = 0f,
    @SerializedName("TWD_CNY")
    var tWDCNY: Float? = 0f,
    @SerializedName("USD_CNY")
    var uSDCNY: Float? = 0f,
    @SerializedName("VND_CNY")
    var vNDCNY: Float? = 0f,
    @SerializedName("PHP_CNY")
    var pHPCNY: Float? = 0f,
    @SerializedName("BUK_CNY")
    var bUKCNY: Float? = 0f,
    @SerializedName("KHR_CNY")
    var kHRCNY: Float? = 0f,
    @SerializedName("LAK_CNY")
    var lAKCNY: Float? = 0f,
    @SerializedName("BND_CNY")
    var bNDCNY: Float? = 0f,
    @SerializedName("BRL_CNY")
    var bRLCNY: Float? = 0f,
)
