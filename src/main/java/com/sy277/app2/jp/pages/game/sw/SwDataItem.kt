/*
 * Holds one record read from a JSON object by fromJson and written back by toJson under the same
 * snake_case keys, and turns its complete code into a localized label and a matching color for
 * display. Numeric fields are BigDecimal and default to zero. Text fields default to empty
 * strings, except three that stay nullable. The nested reward_log and task_list arrays are handed
 * to SwRewardLogItem and SwTaskListTitle in both directions.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import com.google.gson.safeString
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c6
import com.sy277.jp.c9
import com.sy277.jp.cff4f5b
import java.math.BigDecimal

/**
 * Every property has a default, so SwDataItem() is a valid empty record. The generated equals
 * compares the nested lists through their elements' own equals.
 */
data class SwDataItem(
    val gameid: BigDecimal = BigDecimal.ZERO,
    val id: BigDecimal = BigDecimal.ZERO,
    val status: BigDecimal = BigDecimal.ZERO,
    val standard: BigDecimal = BigDecimal.ZERO,
    val taskId: BigDecimal = BigDecimal.ZERO,
    val type: BigDecimal = BigDecimal.ZERO,
    val solt: BigDecimal = BigDecimal.ZERO,
    val complete: BigDecimal = BigDecimal.ZERO,
    val userBonusMoney: BigDecimal = BigDecimal.ZERO,
    val userBonusUnit: BigDecimal = BigDecimal.ZERO,
    val surplusDays: BigDecimal = BigDecimal.ZERO,
    val rewardLog: List<SwRewardLogItem> = emptyList(),
    val taskList: List<SwTaskListTitle> = emptyList(),
    val startTime: String = "",
    val updatedAt: String = "",
    val endTime: String = "",
    val createdAt: String = "",
    val title: String = "",
    val content: String = "",
    val challengeType: String = "",
    val openUrl: String? = null,
    val copyOf: String? = null,
    val content0: String? = null,
) {
    // complete: 1 = claimable, 2 = already claimed, anything else = not finished
    fun status(): String {
        // toInt drops any fraction, so a complete of 1.9 counts as 1 and shows the claimable
        // label. A value beyond Int range keeps only its low 32 bits.
        return when (complete.toInt()) {
            1 -> {
                I18nHelper.getStr(R.string.lingqu)
            }
            2 -> {
                I18nHelper.getStr(R.string.yilingqu)
            }
            else -> {
                I18nHelper.getStr(R.string.weiwancheng)
            }
        }
    }

    /**
     * Splits on complete the same three ways as status(), so the label and its color agree; change
     * the two together.
     */
    fun statusColor(): Color {
        return when (complete.toInt()) {
            1 -> cff4f5b
            2 -> c6
            else -> c9
        }
    }

    fun toJson(): JsonObject {
        val json = JsonObject()

        // These keys must match the ones read in fromJson for a round trip to work. The order here
        // differs from fromJson's, which does not matter for lookups by key.
        json.addProperty("gameid", this.gameid)
        json.addProperty("id", this.id)
        json.addProperty("status", this.status)
        json.addProperty("standard", this.standard)
        json.addProperty("task_id", this.taskId)
        json.addProperty("type", this.type)
        json.addProperty("solt", this.solt)
        json.addProperty("complete", this.complete)
        json.addProperty("user_bonus_money", this.userBonusMoney)
        json.addProperty("user_bonus_unit", this.userBonusUnit)

        val rewardLogJson = JsonArray()
        // Each nested item serializes itself. An empty list still writes an empty array, so the
        // key is never left out.
        this.rewardLog.forEach { rewardLogJson.add(it.toJson()) }
        json.add("reward_log", rewardLogJson)

        val taskListJson = JsonArray()
        this.taskList.forEach { taskListJson.add(it.toJson()) }
        json.add("task_list", taskListJson)

        json.addProperty("start_time", this.startTime)
        json.addProperty("surplus_days", this.surplusDays)
        json.addProperty("updated_at", this.updatedAt)
        json.addProperty("end_time", this.endTime)
        json.addProperty("created_at", this.createdAt)
        json.addProperty("title", this.title)
        json.addProperty("content", this.content)
        json.addProperty("challenge_type", this.challengeType)
        // Gson writes a null openUrl, copyOf or content0 as a JSON null, so these keys are always
        // present.
        json.addProperty("open_url", this.openUrl)
        json.addProperty("copy_of", this.copyOf)
        json.addProperty("content0", this.content0)

        return json
    }

    fun toJsonString(): String {
        // Gives the compact single-line form from JsonElement.toString, with no pretty printing.
        return this.toJson().toString()
    }

    companion object {
        /**
         * When a key is missing or a safe helper yields null, the field falls back to zero, an
         * empty string or an empty list. The exceptions are open_url, copy_of and content0, which
         * stay null.
         */
        fun fromJson(json: JsonObject): SwDataItem {
            return SwDataItem(
                gameid = json.safe("gameid")?.safeBigDecimal() ?: BigDecimal.ZERO,
                id = json.safe("id")?.safeBigDecimal() ?: BigDecimal.ZERO,
                status = json.safe("status")?.safeBigDecimal() ?: BigDecimal.ZERO,
                standard = json.safe("standard")?.safeBigDecimal() ?: BigDecimal.ZERO,
                taskId = json.safe("task_id")?.safeBigDecimal() ?: BigDecimal.ZERO,
                surplusDays = json.safe("surplus_days")?.safeBigDecimal() ?: BigDecimal.ZERO,
                type = json.safe("type")?.safeBigDecimal() ?: BigDecimal.ZERO,
                solt = json.safe("solt")?.safeBigDecimal() ?: BigDecimal.ZERO,
                complete = json.safe("complete")?.safeBigDecimal() ?: BigDecimal.ZERO,
                userBonusMoney = json.safe("user_bonus_money")?.safeBigDecimal() ?: BigDecimal.ZERO,
                userBonusUnit = json.safe("user_bonus_unit")?.safeBigDecimal() ?: BigDecimal.ZERO,
                rewardLog = json.safe("reward_log")?.safeArray()?.let { array ->
                    (0 until array.size()).map {
                        // An entry for which safeObject yields null is parsed from an empty object
                        // instead of being skipped, so the list always has one item per array
                        // entry.
                        SwRewardLogItem.fromJson(array[it]?.safeObject() ?: JsonObject())
                    }
                } ?: emptyList(),
                taskList = json.safe("task_list")?.safeArray()?.let { array ->
                    (0 until array.size()).map {
                        // Handles task_list the same way, falling back to an empty object, so
                        // entry counts and positions match the source array.
                        SwTaskListTitle.fromJson(array[it]?.safeObject() ?: JsonObject())
                    }
                } ?: emptyList(),
                startTime = json.safe("start_time")?.safeString() ?: "",
                updatedAt = json.safe("updated_at")?.safeString() ?: "",
                endTime = json.safe("end_time")?.safeString() ?: "",
                createdAt = json.safe("created_at")?.safeString() ?: "",
                title = json.safe("title")?.safeString() ?: "",
                content = json.safe("content")?.safeString() ?: "",
                challengeType = json.safe("challenge_type")?.safeString() ?: "",
                openUrl = json.safe("open_url")?.safeString(),
                copyOf = json.safe("copy_of")?.safeString(),
                content0 = json.safe("content0")?.safeString()
            )
        }
    }
}
