/*
 * Converts a record of ids, times, a jump target and display text between Gson JsonObject trees
 * and an immutable Kotlin value. fromJson reads each snake_case key through the safe extension
 * chain and falls back to zero or an empty string whenever that chain yields null, so a partial
 * object still builds an item. A nested "param" object is handed to paramFromJson, which fills a
 * mutable ParamBean from the jump-info model. toJson writes the scalar fields back under the same
 * keys, and toJsonString turns that tree into text.
 */
package com.sy277.jp.page.fuli

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.google.gson.safeString
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import java.math.BigDecimal

/**
 * Every property has a default, so FlBannerItem() is an all-zero, all-empty item; numeric ids and
 * the sort key are BigDecimal, and endtime is a String even though begintime is numeric.
 */
data class FlBannerItem(
    val appid: BigDecimal = BigDecimal.ZERO,
    val begintime: BigDecimal = BigDecimal.ZERO,
    val clientType: BigDecimal = BigDecimal.ZERO,
    val lbSort: BigDecimal = BigDecimal.ZERO,
    val idValue: BigDecimal = BigDecimal.ZERO,
    val param: AppBaseJumpInfoBean.ParamBean = AppBaseJumpInfoBean.ParamBean(),
    val pageType: String = "",
    val endtime: String = "",
    val jumpTarget: String = "",
    val pic: String = "",
    val title: String = "",
) {
    companion object {
        /**
         * Create FlBannerItem from JsonObject
         */
        fun fromJson(json: JsonObject): FlBannerItem {
            // JSON keys are snake_case while properties are camelCase (client_type to clientType,
            // lb_sort to lbSort, id_value to idValue); a missing key, or a conversion that returns
            // null, gives BigDecimal.ZERO or "" instead of failing.
            return FlBannerItem(
                appid = json.safe("appid")?.safeBigDecimal() ?: BigDecimal.ZERO,
                begintime = json.safe("begintime")?.safeBigDecimal() ?: BigDecimal.ZERO,
                clientType = json.safe("client_type")?.safeBigDecimal() ?: BigDecimal.ZERO,
                lbSort = json.safe("lb_sort")?.safeBigDecimal() ?: BigDecimal.ZERO,
                idValue = json.safe("id_value")?.safeBigDecimal() ?: BigDecimal.ZERO,
                param = json.safe("param")?.safeObject()?.let { paramFromJson(it) } ?: AppBaseJumpInfoBean.ParamBean(),
                pageType = json.safe("page_type")?.safeString() ?: "",
                endtime = json.safe("endtime")?.safeString() ?: "",
                jumpTarget = json.safe("jump_target")?.safeString() ?: "",
                pic = json.safe("pic")?.safeString() ?: "",
                title = json.safe("title")?.safeString() ?: ""
            )
        }

        /**
         * Create ParamBean from JsonObject
         */
        fun paramFromJson(json: JsonObject): AppBaseJumpInfoBean.ParamBean {
            // A fresh ParamBean is filled field by field, so any field not assigned below keeps
            // the value its constructor gives.
            val param = AppBaseJumpInfoBean.ParamBean()
            // Each int id becomes 0 when its key is missing.
            param.genre_id = json.safe("genre_id")?.safeInt(0) ?: 0
            param.discount_eid = json.safe("discount_eid")?.safeInt(0) ?: 0
            param.gameid = json.safe("gameid")?.safeInt(0) ?: 0
            param.game_type = json.safe("game_type")?.safeInt(0) ?: 0
            param.game_list_id = json.safe("game_list_id")?.safeInt(0) ?: 0
            // newsid, the trial id and the URLs stay strings, unlike the int ids above, and become
            // "" when absent.
            param.newsid = json.safe("newsid")?.safeString("") ?: ""
            param.trial_id = json.safe("trial_id")?.safeString("") ?: ""
            param.target_url = json.safe("target_url")?.safeString("") ?: ""
            param.browser_url = json.safe("browser_url")?.safeString("") ?: ""
            return param
        }
    }

    /**
     * Convert to JsonObject
     */
    fun toJson(): JsonObject {
        // The keys written here are the same ones fromJson reads, and the five BigDecimal fields
        // are stored as JSON numbers because addProperty takes them as Number.
        val json = JsonObject()
        json.addProperty("appid", appid)
        json.addProperty("begintime", begintime)
        json.addProperty("client_type", clientType)
        json.addProperty("lb_sort", lbSort)
        json.addProperty("id_value", idValue)
        json.addProperty("page_type", pageType)
        json.addProperty("endtime", endtime)
        json.addProperty("jump_target", jumpTarget)
        json.addProperty("pic", pic)
        json.addProperty("title", title)
        return json
    }

    /**
     * Convert to JSON string
     */
    fun toJsonString(): String {
        // JsonObject.toString produces compact JSON text from the tree built by toJson.
        return toJson().toString()
    }
}
