/*
 * Converts page data, made of two FlBannerVo blocks, four BigDecimal counters and a list of
 * FlSignItem, to and from a Gson JsonObject. toJson nests each banner through FlBannerVo.toJson,
 * and fromJson reverses this through FlBannerVo.fromJson. Any key whose lookup yields null ends up
 * as the matching constructor default, for example BigDecimal.ZERO or an empty list.
 */
package com.sy277.jp.page.fuli

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import com.google.gson.safe
import java.math.BigDecimal

data class FlDataVo(
    val banner: FlBannerVo = FlBannerVo(),
    val menuBtn: FlBannerVo = FlBannerVo(),
    val todaySignTotal: BigDecimal = BigDecimal.ZERO,
    val signedDays: BigDecimal = BigDecimal.ZERO,
    val continuedDays: BigDecimal = BigDecimal.ZERO,
    val integral: BigDecimal = BigDecimal.ZERO,
    val signList: List<FlSignItem> = emptyList()
) {
    /**
     * Both banner blocks are always written as full objects, even when they hold defaults, so
     * reading this output back finds objects under banner and menu_btn.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        add("banner", banner.toJson())
        add("menu_btn", menuBtn.toJson())
        addProperty("today_sign_total", todaySignTotal)
        addProperty("signed_days", signedDays)
        addProperty("continued_days", continuedDays)
        addProperty("integral", integral)
        add("sign_list", JsonArray().apply { signList.forEach { add(it.toJson()) } })
    }

    /**
     * The result is whatever JsonObject.toString gives for the tree built by toJson.
     */
    fun toJsonString(): String = toJson().toString()

    companion object {
        // A banner key that is missing, or that safeObject rejects, gives a default FlBannerVo
        // rather than a parse of an empty object.
        fun fromJson(json: JsonObject): FlDataVo = FlDataVo(
            banner = json.safe("banner")?.safeObject()?.let { FlBannerVo.fromJson(it) } ?: FlBannerVo(),
            menuBtn = json.safe("menu_btn")?.safeObject()?.let { FlBannerVo.fromJson(it) } ?: FlBannerVo(),
            todaySignTotal = json.safe("today_sign_total")?.safeBigDecimal() ?: BigDecimal.ZERO,
            signedDays = json.safe("signed_days")?.safeBigDecimal() ?: BigDecimal.ZERO,
            continuedDays = json.safe("continued_days")?.safeBigDecimal() ?: BigDecimal.ZERO,
            integral = json.safe("integral")?.safeBigDecimal() ?: BigDecimal.ZERO,
            signList = json.safe("sign_list")?.safeArray()?.let { arr ->
                (0 until arr.size()).map { i -> FlSignItem.fromJson(arr[i]?.safeObject() ?: JsonObject()) }
            } ?: emptyList()
        )
    }
}
