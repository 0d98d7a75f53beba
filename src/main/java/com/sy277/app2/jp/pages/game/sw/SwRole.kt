/*
 * Describes a game role whose fields are all strings, tests whether it carries any data and
 * formats its power for display. It converts to and from a Gson JsonObject keyed by the property
 * names, falling back to an empty string when a lookup yields null.
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeString
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

import java.math.BigDecimal

data class SwRole(
    val roleid: String = "",
    val zonename: String = "",
    val rolename: String = "",
    val rolelevel: String = "",
    val rolepower: String = "",
) {
    /**
     * True if any one of the five fields is non-blank.
     */
    fun isValied(): Boolean {
        if (roleid.isNotBlank()) {
            return true
        }
        if (zonename.isNotBlank()) {

            return true
        }
        if (rolename.isNotBlank()) {
            return true
        }
        if (rolelevel.isNotBlank()) {
            return true
        }
        return rolepower.isNotBlank()
    }

    fun getPower(): String {
        return try {
            // Below 10000 the value is shown as plain digits. Below 100000000, power/10000 is
            // passed as a double to R.string.w, so 123456 gives 12.3456. Otherwise R.string.yw
            // gets the whole hundred-millions and the remaining ten-thousands, so 1234567890 gives
            // 12 and 3456.
            val n = fun(power: Long): String {
                return if (power < 10000)
                    power.toString()
                else if (power < 100000000)
                    I18nHelper.getStr1(R.string.w, power.toDouble() / 10000.0)
                else
                    I18nHelper.getStr1(
                        R.string.yw, power / 100000000,
                        power % 100000000 / 10000
                    )
            }
            // Any fractional part is dropped. A blank or non-numeric rolepower throws here, and
            // the raw string is returned instead.
            val p = BigDecimal(rolepower).toLong()
            n(p)
        } catch (e: Exception) {
            rolepower
        }

    }

    fun toJson(): JsonObject {
        val jo = JsonObject()
        jo.addProperty("roleid", roleid)
        jo.addProperty("zonename", zonename)
        jo.addProperty("rolename", rolename)
        jo.addProperty("rolelevel", rolelevel)
        jo.addProperty("rolepower", rolepower)
        return jo
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: JsonObject): SwRole {
      return SwRole(
          roleid = json.safe("roleid")?.safeString() ?: "",
          zonename = json.safe("zonename")?.safeString() ?: "",
          rolename = json.safe("rolename")?.safeString() ?: "",
          rolelevel = json.safe("rolelevel")?.safeString() ?: "",
          rolepower =  json.safe("rolepower")?.safeString() ?: "",
      )

        }
    }
}
