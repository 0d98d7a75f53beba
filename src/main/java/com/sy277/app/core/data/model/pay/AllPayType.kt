/*
 * Gson-mapped pair of pay type groups, where the JSON key "recommend" fills the property named
 * area.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class AllPayType(
    @SerializedName("recommend")
    var area: MutableList<PayTypeParent>? = null,
    @SerializedName("other")
    var other: MutableList<PayTypeParent>? = null
)
