/*
 * Converts a response carrying code, timestamp, data and message between a Gson JsonObject and an
 * immutable value. fromJson substitutes zero, an empty SWData or an empty string whenever a lookup
 * or conversion yields null. The nested object is handled by SWData.fromJson, and toJson writes
 * the same four keys back.
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import com.google.gson.safeString
import java.math.BigDecimal

data class SWBR(
    val code: BigDecimal = BigDecimal.ZERO,
    val timestamp: BigDecimal = BigDecimal.ZERO,
    val data: SWData = SWData(),
    val message: String = ""
) {
    companion object {
        fun fromJson(json: JsonObject): SWBR {
            return SWBR(
                code = json.safe("code")?.safeBigDecimal() ?: BigDecimal.ZERO,
                timestamp = json.safe("timestamp")?.safeBigDecimal() ?: BigDecimal.ZERO,
                data = json.safe("data")?.safeObject()?.let { SWData.fromJson(it) } ?: SWData(),
                message = json.safe("message")?.safeString() ?: ""
            )
        }
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            // code and timestamp are written as JSON numbers, so a value defaulted to zero appears
            // as 0.
            addProperty("code", code)
            addProperty("timestamp", timestamp)
            // data is always emitted as an object, even when it is the default empty SWData.
            add("data", data.toJson())
            addProperty("message", message)
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
