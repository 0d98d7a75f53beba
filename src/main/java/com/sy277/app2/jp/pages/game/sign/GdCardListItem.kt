/*
 * Holds one card entry together with the game it belongs to, converting it from and back to a Gson
 * JsonObject. fromJson reads each JSON key into a typed property: numbers become BigDecimal with
 * zero as the fallback, and text becomes a String with "" as the fallback. toJson writes the same
 * properties back under the same keys. toJsonString turns that object into text. The start_time
 * and end_time getters only format begintime and endtime for display and are never stored or
 * serialized.
 */
package com.sy277.app2.jp.pages.game.sign

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeString
import com.sy277.app.utils.TimeUtils
import java.math.BigDecimal

/**
 * Every one of the 26 properties has a default, so GdCardListItem() builds an all-zero, all-empty
 * item. As a data class, equals compares all 26 properties, and BigDecimal equality is
 * scale-sensitive (1 and 1.0 differ). begintime and endtime go through toLong before the ×1000 in
 * start_time and end_time, so a fraction is dropped: 1700000000.9 becomes 1700000000000 ms.
 */
data class GdCardListItem(
    val gameid: BigDecimal = BigDecimal.ZERO,
    val is648: BigDecimal = BigDecimal.ZERO,
    val signDay: BigDecimal = BigDecimal.ZERO,
    val cardkucun: BigDecimal = BigDecimal.ZERO,
    val cardid: BigDecimal = BigDecimal.ZERO,
    val needPayBegin: BigDecimal = BigDecimal.ZERO,
    val commonCard: BigDecimal = BigDecimal.ZERO,
    val diffDay: BigDecimal = BigDecimal.ZERO,
    val cardcountall: BigDecimal = BigDecimal.ZERO,
    val needPayType: BigDecimal = BigDecimal.ZERO,
    val detailShow: BigDecimal = BigDecimal.ZERO,
    val endtime: BigDecimal = BigDecimal.ZERO,
    val begintime: BigDecimal = BigDecimal.ZERO,
    val received: BigDecimal = BigDecimal.ZERO,
    val sort: BigDecimal = BigDecimal.ZERO,
    val cardType: BigDecimal = BigDecimal.ZERO,
    val needPayEnd: BigDecimal = BigDecimal.ZERO,
    val needPayTotalMax: BigDecimal = BigDecimal.ZERO,
    val needPayTotal: BigDecimal = BigDecimal.ZERO,
    val cardcontent: String = "",
    val img: String = "",
    val cardusage: String = "",
    val cardname: String = "",
    val cardData: String = "",
    val gamename: String = "",
    val gameicon: String = "",

) {
    companion object {
        /**
         * Maps the snake_case keys (is_648, sign_day, need_pay_begin, card_type, card_data and the
         * like) to camelCase properties, while keys such as gameid and cardkucun keep their names.
         * Whenever the safe lookup or its conversion yields null, the elvis puts the default in
         * place, so a missing key leaves that property at zero or "".
         */
        fun fromJson(json: JsonObject): GdCardListItem {
            return GdCardListItem(
                gameid = json.safe("gameid")?.safeBigDecimal()?:BigDecimal.ZERO,
                is648 = json.safe("is_648")?.safeBigDecimal()?:BigDecimal.ZERO,
                signDay = json.safe("sign_day")?.safeBigDecimal()?:BigDecimal.ZERO,
                cardkucun = json.safe("cardkucun")?.safeBigDecimal()?:BigDecimal.ZERO,
                cardid = json.safe("cardid")?.safeBigDecimal()?:BigDecimal.ZERO,
                needPayBegin = json.safe("need_pay_begin")?.safeBigDecimal()?:BigDecimal.ZERO,
                commonCard = json.safe("common_card")?.safeBigDecimal()?:BigDecimal.ZERO,
                diffDay = json.safe("diff_day")?.safeBigDecimal()?:BigDecimal.ZERO,
                cardcountall = json.safe("cardcountall")?.safeBigDecimal()?:BigDecimal.ZERO,
                needPayType = json.safe("need_pay_type")?.safeBigDecimal()?:BigDecimal.ZERO,
                detailShow = json.safe("detail_show")?.safeBigDecimal()?:BigDecimal.ZERO,
                endtime = json.safe("endtime")?.safeBigDecimal()?:BigDecimal.ZERO,
                begintime = json.safe("begintime")?.safeBigDecimal()?:BigDecimal.ZERO,
                received = json.safe("received")?.safeBigDecimal()?:BigDecimal.ZERO,
                sort = json.safe("sort")?.safeBigDecimal()?:BigDecimal.ZERO,
                cardType = json.safe("card_type")?.safeBigDecimal()?:BigDecimal.ZERO,
                needPayEnd = json.safe("need_pay_end")?.safeBigDecimal()?:BigDecimal.ZERO,
                needPayTotalMax = json.safe("need_pay_total_max")?.safeBigDecimal()?:BigDecimal.ZERO,
                needPayTotal = json.safe("need_pay_total")?.safeBigDecimal()?:BigDecimal.ZERO,
                cardcontent = json.safe("cardcontent")?.safeString()?:"",
                img = json.safe("img")?.safeString()?:"",
                cardusage = json.safe("cardusage")?.safeString()?:"",
                cardname = json.safe("cardname")?.safeString()?:"",
                cardData = json.safe("card_data")?.safeString()?:"",
                gamename = json.safe("gamename")?.safeString()?:"",
                gameicon = json.safe("gameicon")?.safeString()?:"",

                )
        }
    }

    /** The card's first day (begintime, Unix seconds) as "yyyy-MM-dd". */
    val start_time: String
        get() = TimeUtils.formatTimeStamp(begintime.toLong() * 1000L, "yyyy-MM-dd")

    /** The card's last day (endtime, Unix seconds) as "yyyy-MM-dd". */
    val end_time: String
        get() = TimeUtils.formatTimeStamp(endtime.toLong() * 1000L, "yyyy-MM-dd")

    /**
     * Must use exactly the keys fromJson reads, including its renames, or a value written here
     * would not be read back. Default values are still written, so a key that was missing on input
     * comes out as 0 or "".
     */
    fun toJson(): JsonObject {
        return JsonObject().also { json ->
            json.addProperty("gameid", gameid)
			// The property is is648, but the key stays is_648 to match fromJson.
			json.addProperty("is_648", is648)
			json.addProperty("sign_day", signDay)
			json.addProperty("cardkucun", cardkucun)
			json.addProperty("cardid", cardid)
			json.addProperty("need_pay_begin", needPayBegin)
			json.addProperty("common_card", commonCard)
			json.addProperty("diff_day", diffDay)
			json.addProperty("cardcountall", cardcountall)
			json.addProperty("need_pay_type", needPayType)
			json.addProperty("detail_show", detailShow)
			// Writes the raw seconds values, not the formatted start_time or end_time strings.
			json.addProperty("endtime", endtime)
			json.addProperty("begintime", begintime)
			json.addProperty("received", received)
			json.addProperty("sort", sort)
			json.addProperty("card_type", cardType)
			json.addProperty("need_pay_end", needPayEnd)
			json.addProperty("need_pay_total_max", needPayTotalMax)
			json.addProperty("need_pay_total", needPayTotal)
			json.addProperty("cardcontent", cardcontent)
			json.addProperty("img", img)
			json.addProperty("cardusage", cardusage)
			json.addProperty("cardname", cardname)
			json.addProperty("card_data", cardData)
			json.addProperty("gamename", gamename)
			json.addProperty("gameicon", gameicon)

        }
    }

    /**
     * Builds a fresh JsonObject on every call and returns Gson's compact JSON text for it.
     */
    fun toJsonString(): String {
        return toJson().toString()
    }
}
