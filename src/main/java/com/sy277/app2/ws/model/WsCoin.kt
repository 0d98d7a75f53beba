/*
 * Holds the payload of coin and unclaimed-reward frames, built by parse from a frame's data object
 * with defaults instead of nulls.
 */
package com.sy277.app2.ws.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeString
import java.math.BigDecimal

data class WsCoin(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("log_id")
    val logId: String,
    val message: String,
    val value: BigDecimal,
    val count: BigDecimal
) {
    companion object {
        /**
         * A null or partial object never fails here. Missing strings become "" and missing amounts
         * become BigDecimal.ZERO, so an empty log id is simply not acknowledged.
         */
        fun parse(json: JsonObject?): WsCoin {
            return WsCoin(
                userId = json?.safe("user_id")?.safeString("") ?: "",
                clientId = json?.safe("client_id")?.safeString("") ?: "",
                logId = json?.safe("log_id")?.safeString("") ?: "",
                message = json?.safe("message")?.safeString("") ?: "",
                value = json?.safe("value")?.safeBigDecimal() ?: BigDecimal.ZERO,
                count = json?.safe("count")?.safeBigDecimal() ?: BigDecimal.ZERO
            )
        }
    }
}
