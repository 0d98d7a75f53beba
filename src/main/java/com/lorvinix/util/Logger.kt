package com.lorvinix.util

import android.util.Log

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Debug log of the base module, written under one tag.
 */
object Logger {

    private const val TAG = "Logger"

    // Logcat cuts a single entry at about 4000 characters, so longer text goes out in pieces.
    private const val MAX_LENGTH = 3000

    @JvmStatic
    fun d(msg: String?) {
        // A null message (e.g. an exception without one) is logged as the text "null".
        val text = msg ?: "null"
        var start = 0
        while (start < text.length) {
            val end = minOf(start + MAX_LENGTH, text.length)
            Log.d(TAG, text.substring(start, end))
            start = end
        }
        if (text.isEmpty()) Log.d(TAG, text)
    }

    /**
     * Logs [json] indented by four spaces per level. Text that is neither a JSON object nor a JSON
     * array is logged as it is.
     */
    @JvmStatic
    fun formatJson(json: String?) {
        d(format(json))
    }

    private fun format(json: String?): String {
        val text = json?.trim() ?: return "null"
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(4)
                text.startsWith("[") -> JSONArray(text).toString(4)
                else -> text
            }
        } catch (e: JSONException) {
            text
        }
    }
}
