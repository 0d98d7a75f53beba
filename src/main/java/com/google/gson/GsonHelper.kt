/*
 * Parses JSON text into an object or an array. It returns an empty one when the text is malformed
 * or its top-level value is the other kind.
 */
package com.google.gson

@Suppress("unused")
object GsonHelper {
    fun parse(json: String): JsonObject {
        return try {
            JsonParser.parseString(json).safeObject()
        } catch (_: Exception) {
            JsonObject()
        }
    }

    fun parseArray(json: String) : JsonArray{
        return try {
            JsonParser.parseString(json).safeArray()
        } catch (_: Exception) {
            JsonArray()
        }
    }
}
