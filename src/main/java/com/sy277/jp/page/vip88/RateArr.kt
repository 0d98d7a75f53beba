package com.sy277.jp.page.vip88

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RateArr(
    @SerializedName("CNY_TWD")
    val cNYTWD: BigDecimal = BigDecimal.ZERO,
    @SerializedName("CNY_USD")
    val cNYUSD: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TWD_CNY")
    val tWDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("USD_CNY")
    val uSDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SGD_CNY")
    val sGDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("THB_CNY")
    val tHBCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("VND_CNY")
    val vNDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IDR_CNY")
    val iDRCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("HKD_CNY")
    val hKDCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MYR_CNY")
    val mYRCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("LAK_CNY")
    val lAKCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PHP_CNY")
    val pHPCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("BUK_CNY")
    val bUKCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("BRL_CNY")
    val bRLCNY: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MXN_CNY")
    val mXNCNY: BigDecimal = BigDecimal.ZERO
)
