/*
 * Carries the client id the server assigns in a connect frame; a missing field gives "", which the
 * manager skips.
 */
package com.sy277.app2.ws.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.safe
import com.google.gson.safeString

data class WsConnect(
    @SerializedName("client_id")
    val clientId: String
) {
    companion object {
        fun parse(json: JsonObject?): WsConnect {
            return WsConnect(
                clientId = json?.safe("client_id")?.safeString("") ?: ""
            )
        }
    }
}
