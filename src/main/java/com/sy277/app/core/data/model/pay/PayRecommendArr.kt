/*
 * Gson-mapped record of a recommended pay choice, with numeric fields defaulting to 0 and
 * currencyCode defaulting to the text "0".
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class PayRecommendArr(
    @SerializedName("currency_code")
    var currencyCode: String? = "0",
    @SerializedName("paytype")
    var paytype: Int? = 0,
    @SerializedName("is_success_pay")
    var isSuccessPay: Int? = 0,
    @SerializedName("paytype_child_id")
    var paytypeCodeId: Int? = 0,
    @SerializedName("paytype_child_str")
    var paytypeCodeId2: String? = ""
)
