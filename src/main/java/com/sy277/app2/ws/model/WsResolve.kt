/*
 * Wraps a log entry in a message whose type defaults to "notify", and turns it into JSON with
 * Gson.
 */
package com.sy277.app2.ws.model

import com.google.gson.Gson

data class WsResolve(
    val data: WsResolveLog,
    val type: String = "notify",
) {
    fun toJson(): String {
        return Gson().toJson(this)

    }
}
