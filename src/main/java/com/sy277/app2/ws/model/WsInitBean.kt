/*
 * Init payload fields, where Gson writes clientId, gameid and deviceType under the client_id,
 * game_id and device_type keys.
 */
package com.sy277.app2.ws.model

import com.google.gson.annotations.SerializedName

data class WsInitBean(
    val uid: Int,
    @SerializedName("client_id")val clientId: String,
    val tgid: String,
    val appid: String,
    val platform: String = "277",
    @SerializedName("game_id") val gameid: String = "",
    @SerializedName("device_type") val deviceType: String = "android",
)
