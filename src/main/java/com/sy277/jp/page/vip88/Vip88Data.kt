/*
 * Models a Gson-parsed payload: @SerializedName maps its snake_case keys to camelCase properties,
 * while endtime and yearvipdata bind by their own names.
 */
package com.sy277.jp.page.vip88

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-argument constructor, so keys missing from the
 * JSON keep these values.
 */
data class Vip88Data(
    @SerializedName("pay_sort")
    val paySort: List<Int> = ArrayList(),
    @SerializedName("rate_arr")
    val rateArr: RateArr? = null,
    @SerializedName("available_reward")
    val availableReward: Int = 0,
    @SerializedName("is_bought")
    val isBought: Boolean = false,
    @SerializedName("is_valid")
    val isValid: Boolean = false,
    val endtime: String? = "",
    @SerializedName("total_count")
    val totalCount: String = "",
    @SerializedName("info_url")
    val infoUrl: String = "",
    val yearvipdata: Yearvipdata = Yearvipdata()
)
