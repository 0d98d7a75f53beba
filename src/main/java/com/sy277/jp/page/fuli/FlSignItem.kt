/*
 * Maps one sign-in day record between a Gson JsonObject and a data class. fromJson reads the
 * snake_case keys and toJson writes the same keys back, so a record round-trips through
 * toJsonString and fromJson.
 */
package com.sy277.jp.page.fuli

import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeBigDecimal
import com.google.gson.safeString
import java.math.BigDecimal

data class FlSignItem(
    val integral:BigDecimal=BigDecimal.ZERO,
    val isToday:BigDecimal=BigDecimal.ZERO,
    val isSign:BigDecimal=BigDecimal.ZERO,
    val dayTime:String=""
) {
    companion object {
        /**
         * Any field whose lookup yields null falls back to zero or an empty string, so a partial
         * object still builds an item.
         */
        fun fromJson(json: JsonObject): FlSignItem {
            val integral=json.safe("integral")?.safeBigDecimal()?:BigDecimal.ZERO  //签到获得积分
            // is_today and is_sign are kept as numbers rather than booleans.
            val isToday=json.safe("is_today")?.safeBigDecimal()?:BigDecimal.ZERO  //是否是今天
            val isSign=json.safe("is_sign")?.safeBigDecimal()?:BigDecimal.ZERO  //是否已签到
            val dayTime=json.safe("day_time")?.safeString()?:""  //签到日期

            return FlSignItem(
                integral = integral,
                isToday = isToday,
                isSign = isSign,
                dayTime = dayTime
            )
        }
    }

    fun toJson():JsonObject{
        val json=JsonObject()
        // addProperty writes the BigDecimal as a JSON number.
        json.addProperty("integral",integral)
        json.addProperty("is_today",isToday)
        json.addProperty("is_sign",isSign)
        json.addProperty("day_time",dayTime)
        return json
    }

    fun toJsonString():String{
        return toJson().toString()
    }
}
