/*
 * Turns a JSON reply text into a state, message and raw data result, returning an error result
 * rather than throwing when the input cannot be read as an object.
 */
package com.sy277.jp.api

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.safe
import com.google.gson.safeObject
import com.google.gson.safeString

data class GsonBR(
    val state: String,
    val msg: String,
    val data: JsonElement?
) {

    fun isOk()=state=="ok"

    /**
     * Renames the Java getter so it does not clash with the isOk() function.
     */
    @get:JvmName("isOkValue")
    val isOk: Boolean get() = isOk()

    companion object {
        fun parse(json: String): GsonBR {
            try {
                val element = JsonParser.parseString(json)
                val obj = element?.safeObject()
                if (obj != null) {
                    // A missing state or msg becomes "err", so isOk() holds only for an explicit
                    // "ok".
                    return GsonBR(
                        state = obj.safe("state")?.safeString("err") ?: "err",
                        msg = obj.safe("msg")?.safeString("err") ?: "err",
                        data = obj.safe("data")
                    )
                }
            } catch (e: Exception) {

            }

            // Reached for both parse exceptions and non-object roots.
            return GsonBR("err", "请求失败", null)
        }
    }
}
