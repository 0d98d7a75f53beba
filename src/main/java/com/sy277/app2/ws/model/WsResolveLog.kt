/*
 * Holds one log id, which Gson writes under the log_id key.
 */
package com.sy277.app2.ws.model

import com.google.gson.annotations.SerializedName

data class WsResolveLog(
    @SerializedName("log_id") val logId: String,
)
