/*
 * Top-level wrapper whose payload sits under "data". fromJson substitutes an empty ZhuFuData when
 * that lookup yields null, and toJson writes it back under the same name.
 */
package com.sy277.app.core.data.model.gonggao

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeObject

data class ZhuFuBR(
    val data: ZhuFuData = ZhuFuData()
) {
    fun toJson(): JsonObject {
        return JsonObject().apply {
            add("data", data.toJson())
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: JsonObject): ZhuFuBR {
            return ZhuFuBR(
                data = json.safe("data")?.safeObject()?.let { ZhuFuData.fromJson(it) } ?: ZhuFuData()
            )
        }
    }
}
