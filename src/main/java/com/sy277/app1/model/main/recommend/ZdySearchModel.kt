package com.sy277.app1.model.main.recommend

import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.Utils
import com.sy277.gsonextra.GsonFactory

/**
 * The custom (ZDY) search list, which ZDY builds ship as the asset zdy_games.json (a JSON array of
 * ZDYItem). Other builds have no such asset, so their list is empty.
 */
class ZdySearchModel {

    /** The shipped list; empty when the asset is missing or unreadable. */
    fun resumeList(): List<ZDYItem> {
        return try {
            val json = Utils.getApp().assets.open(ASSET).bufferedReader().use { it.readText() }
            GsonFactory.getSingletonGson().fromJson<List<ZDYItem>>(json, object : TypeToken<List<ZDYItem>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The items whose zdy_name or zdy_name2 contains kw, ignoring case. */
    fun queryByName(kw: String, list: List<ZDYItem>): List<ZDYItem> =
        list.filter {
            it.zdy_name?.contains(kw, true) == true || it.zdy_name2?.contains(kw, true) == true
        }

    companion object {
        private const val ASSET = "zdy_games.json"
        val helper = ZdySearchModel()
    }
}
