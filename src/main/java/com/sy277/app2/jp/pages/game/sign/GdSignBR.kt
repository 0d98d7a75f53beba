/*
 * Converts a sign-in response between a Gson JsonObject and an immutable value. fromJson reads
 * data, msg and state, and passes the nested object to GdSignData.fromJson. Whenever a lookup or
 * conversion yields null, that field takes its empty default.
 */
package com.sy277.app2.jp.pages.game.sign

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeObject
import com.google.gson.safeString

data class GdSignBR(
    val data: GdSignData = GdSignData(),
    val msg: String = "",
    val state: String = ""
) {
    companion object {
        fun fromJson(json: JsonObject): GdSignBR {
            return GdSignBR(
                data = json.safe("data")?.safeObject()?.let { GdSignData.fromJson(it) } ?: GdSignData(),
                msg = json.safe("msg")?.safeString() ?: "",
                state = json.safe("state")?.safeString() ?: ""
            )
        }
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            // data is always written as a nested object, even when it holds the default empty
            // GdSignData.
            add("data", data.toJson())
            addProperty("msg", msg)
            addProperty("state", state)
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
