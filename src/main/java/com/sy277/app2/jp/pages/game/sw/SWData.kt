/*
 * Holds a list of SwDataItem entries and a SwRole, and converts them to and from a Gson JsonObject
 * under the keys "list" and "role_info".
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeObject

data class SWData(
    val list: List<SwDataItem> = emptyList(),
    val roleInfo: SwRole = SwRole()
) {
    fun toJsonString(): String {
        return this.toJson().toString()
    }
    fun toJson(): JsonObject {
        return JsonObject().apply {
            add("list", JsonArray().apply {
                list.forEach { item ->
                    add(item.toJson())
                }
            })
            add("role_info", roleInfo.toJson())
        }
    }
    companion object {

        fun fromJson(json: JsonObject): SWData {
            // If either lookup gives null the list is empty; an element for which safeObject gives
            // null becomes an empty JsonObject, so there is one item per array element.
            val list = json.safe("list")?.safeArray()?.let { array ->
                (0 until array.size()).map { index -> array[index]?.safeObject() ?: JsonObject() }.map(SwDataItem::fromJson)
            } ?: emptyList()

            // A default SwRole is used when either lookup gives null.
            val roleInfo = json.safe("role_info")?.safeObject()?.let(SwRole::fromJson) ?: SwRole()

            return SWData(list, roleInfo)
        }
    }
}
