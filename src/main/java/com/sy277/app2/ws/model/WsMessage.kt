/*
 * Reads the value and message strings from a JSON object into a WsMessage.
 */
package com.sy277.app2.ws.model

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeString

data class WsMessage(
    val value: String,
    val message: String,
) {
    companion object {
        fun parse(json: JsonObject?): WsMessage {
            // A null object, or a null from safe or safeString, falls back to an empty string, so
            // both fields are never null.
            val value = json?.safe("value")?.safeString("") ?: ""
            val message = json?.safe("message")?.safeString("") ?: ""
            return WsMessage(value, message)
        }
    }
}
