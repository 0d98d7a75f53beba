/*
 * Converts a banner record to and from a Gson JsonObject, with snake_case keys such as
 * extend_endtime and pic_url on the JSON side. fromJson falls back to the constructor default when
 * a key's lookup yields null, and it hands each list entry to FlBannerItem.
 */
package com.sy277.jp.page.fuli

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeObject
import com.google.gson.safeString
import com.google.gson.safe
import java.math.BigDecimal

data class FlBannerVo(
    val extendEndtime: BigDecimal = BigDecimal.ZERO,
    val list: List<FlBannerItem> = emptyList(),
    val alias: String = "",
    val title: String = "",
    val picUrl: String = ""
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("extend_endtime", extendEndtime)
        // Items are written in list order, and an empty list still writes an empty array rather
        // than leaving the key out.
        add("list", JsonArray().apply { list.forEach { add(it.toJson()) } })
        addProperty("alias", alias)
        addProperty("title", title)
        addProperty("pic_url", picUrl)
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        // An array slot for which safeObject yields null is parsed from an empty JsonObject, so
        // the list keeps one item per slot.
        fun fromJson(json: JsonObject): FlBannerVo = FlBannerVo(
            extendEndtime = json.safe("extend_endtime")?.safeBigDecimal() ?: BigDecimal.ZERO,
            list = json.safe("list")?.safeArray()?.let { arr ->
                (0 until arr.size()).map { i ->
                    FlBannerItem.fromJson(arr[i]?.safeObject() ?: JsonObject())
                }
            } ?: emptyList(),
            alias = json.safe("alias")?.safeString() ?: "",
            title = json.safe("title")?.safeString() ?: "",
            picUrl = json.safe("pic_url")?.safeString() ?: ""
        )
    }
}
