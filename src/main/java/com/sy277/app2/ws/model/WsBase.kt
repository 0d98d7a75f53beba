/*
 * Splits every socket frame into a type string and an optional data object, and can serialize the
 * pair back to JSON.
 */
package com.sy277.app2.ws.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.safe
import com.google.gson.safeObject
import com.google.gson.safeString

data class WsBase(
    val type: String,
    val data: JsonObject?
) {
    companion object {
        fun parse(json: String): WsBase {
            return try {
                val jsonObject = JsonParser.parseString(json).safeObject()
                WsBase(
                    type = jsonObject?.safe("type")?.safeString("") ?: "",
                    data = jsonObject?.safe("data")?.safeObject()
                )
            } catch (e: Exception) {
                // Malformed JSON yields type "" and null data, which match no case in the
                // manager's dispatch.
                WsBase("", null)
            }
        }
    }

    fun toJson(): String {
        return JsonObject().apply {
            this.addProperty("type", type)
            this.add("data", data)
        }.toString()
    }
}
