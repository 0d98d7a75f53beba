/*
 * Holds one store response that Gson fills from JSON. Each property is bound to a key through its
 * SerializedName annotation, or through the property name itself where no annotation is given.
 * Most keys hold lists of integers. A few hold Int or String values, and the rest hold nested
 * beans for rates, recommendations, sliders, ads and pay types. Every property is a nullable var,
 * so callers must null-check each one before use.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call. Keys missing from the JSON then keep these defaults: empty lists, 0, 1 for
 * default_amount_index, -1f for payment_days_ptb_mount, or null for the unannotated lists and
 * beans.
 */
data class StoreDataBean(
    @SerializedName("pay_recommend_arr")
    var payRecommendArr: List<PayRecommendArr>? = ArrayList(),
    @SerializedName("cny")
    var cny: List<Int>? = ArrayList(),
    @SerializedName("default_amount_index")
    var default_amount_index: Int? = 1,
    @SerializedName("coupon_intro")
    var couponIntro: String? = "",
    @SerializedName("credit")
    var credit: List<Int>? = ArrayList(),

    @SerializedName("hkd")
    var hkd: List<Int>? = ArrayList(),
    @SerializedName("idr")
    var idr: List<Int>? = ArrayList(),
    @SerializedName("mol_show")
    var molShow: Int? = 0,
    @SerializedName("myr")
    var myr: List<Int>? = ArrayList(),
    @SerializedName("p99pay_show")
    var p99payShow: Int? = 0,
    @SerializedName("paypal_show")
    var paypalShow: Int? = 0,
    @SerializedName("wx_pay_type")
    var wx_pay_type: String? = "",
    @SerializedName("ali_pay_type")
    var ali_pay_type: String? = "",
    @SerializedName("rate_arr")
    var rateArr: RateBean? = RateBean(),
    @SerializedName("sgd")
    var sgd: List<Int>? = ArrayList(),
    @SerializedName("thb")
    var thb: List<Int>? = ArrayList(),
    @SerializedName("twd")
    var twd: List<Int>? = ArrayList(),
    @SerializedName("usd")
    var usd: List<Int>? = ArrayList(),
    @SerializedName("vnd")
    var vnd: List<Int>? = ArrayList(),
    @SerializedName("php")
    var php: List<Int>? = ArrayList(),
    @SerializedName("buk")
    var buk: List<Int>? = ArrayList(),
    @SerializedName("khr")
    var khr: List<Int>? = ArrayList(),
    @SerializedName("lak")
    var lak: List<Int>? = ArrayList(),
    @SerializedName("bnd")
    var bnd: List<Int>? = ArrayList(),
    @SerializedName("brl")
    var brl: List<Int>? = ArrayList(),
    @SerializedName("recommend_ex")
    var recommend_ex : List<RechargeRecommend>? = ArrayList(),
    @SerializedName("slider_ex")
    var slider_ex : List<RechargeSlider>? = ArrayList(),
    @SerializedName("payment_days_ptb_mount")
    var payment_days_ptb_mount : Float?=-1f,
    var glodrapay_payment_day: Int? = 0,
    var open_glodrapay: Int?=0,
    var glodrapay_payment_rate: List<GlodraPayRate>? = null,
    var pay_day_rate: List<GlodraPayRate>? = null,
    var recommend_text: String? = null,
    var is_cn_ip: Int? = null,
    var ad_list: List<RechargeAD>? = null,

    @SerializedName("all_pay_type")
    var all_pay_type: AllPayType? = null,
)
