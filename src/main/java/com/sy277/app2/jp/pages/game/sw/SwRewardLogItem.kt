/*
 * Holds one reward log entry and converts it to and from a Gson JsonObject with snake_case keys.
 * toJson writes exactly the keys that fromJson reads, so an item survives a round trip through
 * toJsonString and parsing. Every field has a zero or empty default, and fromJson uses the same
 * default when a key's lookup yields null.
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeInt
import com.google.gson.safeString

import java.math.BigDecimal

data class SwRewardLogItem(
    val value: BigDecimal = BigDecimal.ZERO,
    val addTime: String = "",
    val username: String = "",
    val userIcon: String = "",
    val id: Int = 0,
    val userId: Int = 0,
    val headImgUrl: String = "",
    val gameBonusMoney: String = "",
) {
    /**
     * Computed from username on each read, so it tracks the current value and is neither stored
     * nor written by toJson.
     */
    val hideUserName: String
        get() = maskString(username)

    fun toJson(): JsonObject {
        val jo = JsonObject()
        // Added as a JSON number rather than a string, matching the BigDecimal parse in fromJson.
        jo.addProperty("value", value)
        jo.addProperty("add_time", addTime)
        jo.addProperty("username", username)
        jo.addProperty("user_icon", userIcon)
        jo.addProperty("id", id)
        jo.addProperty("user_id", userId)
        jo.addProperty("head_img_url", headImgUrl)
        jo.addProperty("game_bonus_money", gameBonusMoney)
        return jo
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: JsonObject): SwRewardLogItem {
            return SwRewardLogItem(
                value = json.safe("value")?.safeBigDecimal() ?: BigDecimal.ZERO,
                addTime = json.safe("add_time")?.safeString() ?: "",
                username = json.safe("username")?.safeString() ?: "",
                userIcon = json.safe("user_icon")?.safeString() ?: "",
                id = json.safe("id")?.safeInt(0) ?: 0,
                userId = json.safe("user_id")?.safeInt(0) ?: 0,
                headImgUrl = json.safe("head_img_url")?.safeString() ?: "",
                gameBonusMoney = json.safe("game_bonus_money")?.safeString() ?: "",
            )
        }
    }
}
