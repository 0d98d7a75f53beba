/*
 * One entry with content and username strings. fromJson turns any missing or null-yielding field
 * into an empty string, and toJson always writes both properties.
 */
package com.sy277.app.core.data.model.gonggao

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeString

data class ZhuFuItem(
    val content: String = "",
    val username: String = ""
) {
    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("content", content)
            addProperty("username", username)
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        /**
         * Fields are read independently, so one missing field leaves the other intact.
         */
        fun fromJson(json: JsonObject): ZhuFuItem {
            return ZhuFuItem(
                content = json.safe("content")?.safeString() ?: "",
                username = json.safe("username")?.safeString() ?: ""
            )
        }
    }
}
