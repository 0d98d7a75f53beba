/*
 * Holds a numeric status plus a list of ZhuFuItem, converting to and from Gson objects. Missing
 * fields fall back to zero and an empty list.
 */
package com.sy277.app.core.data.model.gonggao

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import java.math.BigDecimal

data class ZhuFuData(
    val status: BigDecimal = BigDecimal.ZERO,
    val list: List<ZhuFuItem> = emptyList()
) {
    fun toJson(): JsonObject {
        return JsonObject().apply {
            // addProperty stores the BigDecimal as a JSON number.
            addProperty("status", status)
            add("list", JsonArray().apply {
                list.forEach { add(it.toJson()) }
            })
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        /**
         * Every array element becomes one item, so list size equals array size. For [{...}, 5],
         * the second element is not an object, so it is parsed from an empty JsonObject and gives
         * blank content and username.
         */
        fun fromJson(json: JsonObject): ZhuFuData {
            return ZhuFuData(
                status = json.safe("status")?.safeBigDecimal() ?: BigDecimal.ZERO,
                list = json.safe("list")?.safeArray()?.let { jsonArray ->
                    (0 until jsonArray.size()).map { i ->
                        ZhuFuItem.fromJson(jsonArray.get(i)?.safeObject() ?: JsonObject())
                    }
                } ?: emptyList()
            )
        }
    }
}
