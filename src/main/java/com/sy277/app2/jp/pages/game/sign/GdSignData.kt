/*
 * Converts the sign-in payload between a Gson JsonObject and an immutable value holding two
 * counters and a card list. If a counter lookup or conversion yields null, the counter becomes
 * zero. If card_list does not convert to an array, the result is an empty list.
 */
package com.sy277.app2.jp.pages.game.sign

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import java.math.BigDecimal

data class GdSignData(
    val receivedCount: BigDecimal = BigDecimal.ZERO,
    val signedToday: BigDecimal = BigDecimal.ZERO,
    val cardList: List<GdCardListItem> = emptyList()
) {
    companion object {
        fun fromJson(json: JsonObject): GdSignData {
            // Each card_list slot becomes one item, so a three-element array always gives three
            // cards. A slot that does not convert to an object is parsed from an empty JsonObject,
            // which keeps the list the same length.
            return GdSignData(
                receivedCount = json.safe("received_count")?.safeBigDecimal() ?: BigDecimal.ZERO,
                signedToday = json.safe("signed_today")?.safeBigDecimal() ?: BigDecimal.ZERO,
                cardList = json.safe("card_list")?.safeArray()?.let { array ->
                    (0 until array.size()).map { i -> 
                        GdCardListItem.fromJson(array[i]?.safeObject() ?: JsonObject())
                    }
                } ?: emptyList()
            )
        }
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            // These BigDecimal values go through Gson's Number overload, so they are written as
            // JSON numbers.
            addProperty("received_count", receivedCount)
            addProperty("signed_today", signedToday)
            // An empty cardList still writes an empty card_list array rather than omitting the
            // key.
            add("card_list", JsonArray().apply {
                cardList.forEach { add(it.toJson()) }
            })
        }
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
