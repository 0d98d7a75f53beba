/*
 * Adds lenient readers to Gson's JsonObject and JsonElement. Any conversion that throws, for
 * example from a wrong element type or an unparsable number, gives back a default value or an
 * empty object or array instead. Callers can chain these readers without try blocks.
 */
package com.google.gson

import java.math.BigDecimal

/**
 * 描述： Json 扩展
 */
fun JsonObject.safe(memberName: String?): JsonElement? {
    // A missing member and an explicit JSON null both give null, so callers can use one ?. chain
    // for both cases.
    val e = this[memberName]
    return if (e == null || e.isJsonNull) null else e
}

fun JsonElement.safeBigDecimal(default: BigDecimal = BigDecimal.ZERO): BigDecimal {
    return try {
        // For example, JsonPrimitive("abc").safeBigDecimal() returns BigDecimal.ZERO, because
        // asBigDecimal throws NumberFormatException for that text.
        this.asBigDecimal
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeInt(default: Int = 0): Int {
    return try {
        this.asInt
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeLong(default: Long = 0): Long {
    return try {
        this.asLong
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeDouble(default: Double = 0.0): Double {
    return try {
        this.asDouble
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeString(default: String = ""): String {
    return try {
        this.asString
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeBoolean(default: Boolean = false): Boolean {
    return try {
        this.asBoolean
    } catch (e: Exception) {
        default
    }
}

fun JsonElement.safeObject(): JsonObject {
    return try {
        this.asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
}

fun JsonElement.safeArray(): JsonArray {
    return try {
        this.asJsonArray
    } catch (e: Exception) {
        JsonArray()
    }
}
