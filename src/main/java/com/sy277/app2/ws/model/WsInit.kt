/*
 * Wraps init data in a message whose type defaults to "init", and turns it into JSON with Gson.
 */
package com.sy277.app2.ws.model

import com.google.gson.Gson

data class WsInit(
    val data: WsInitBean,
    val type: String = "init",
) {
    fun toJson(): String {
        return Gson().toJson(this)

    }
}
