/*
 * Holds one task group, made of a type, a title and its items, and converts it to and from Gson
 * JSON. fromJson reads each field with a default: a missing type gives 0, a missing list gives no
 * items and a missing title gives empty text. toJson writes the same three keys and hands each
 * item to SwDataItem.
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import com.google.gson.safeString

import java.math.BigDecimal

data class SwTaskListTitle(
    val type: BigDecimal = BigDecimal(0),
    val list: List<SwDataItem> = emptyList(),
    val title: String = ""
) {
    fun toJsonString(): String {
        val json = toJson()
        return json.toString()
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        // type is written as a JSON number.
        json.addProperty("type", type)
        val listArray = JsonArray().apply {
            list.forEach { item ->
                add(item.toJson())
            }
        }
        json.add("list", listArray)

        json.addProperty("title", title)
        return json
    }

    companion object {
        fun fromJson(json: JsonObject): SwTaskListTitle {
            val type = json.safe("type")?.safeBigDecimal() ?: BigDecimal(0)
            val listArray = json.safe("list")?.safeArray()
            val list = mutableListOf<SwDataItem>()
            if (listArray != null) {
                for (i in 0 until listArray.size()) {
                    // When safeObject yields null for an element, an item built from an empty
                    // object takes its place, so the list keeps one item per array element.
                    list += SwDataItem.fromJson(listArray[i]?.safeObject() ?: JsonObject())
                }
            }
            val title = json.safe("title")?.safeString() ?: ""
            return SwTaskListTitle(
                type = type,
                list = list,
                title = title
            )
        }
    }
}
