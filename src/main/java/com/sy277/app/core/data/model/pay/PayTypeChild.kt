/*
 * Gson binds snake_case payment keys through SerializedName; img, alias and iso bind by name.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

/**
 * Open so PayTypeParent can reuse every field.
 */
open class PayTypeChild(
    @SerializedName("payment_type")
    var type: String? = "",
    @SerializedName("payment_method_type")
    var payType2: String? = "",
    @SerializedName("payment_method_title")
    var title: String? = "",
    @SerializedName("payment_type_id")
    var payType: Int? = 0,
    var img: String? = "",
    var alias: String? = "",
    var iso: List<String>? = ArrayList()
)
