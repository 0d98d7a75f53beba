package com.sy277.v30.cloud.model

import com.sy277.jp.api.JPApiHelper
import com.sy277.v28.model.CloudGameDetail
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Asks the server about a game's cloud copy. */
class CloudGameHelper {

    /**
     * Whether the cloud copy cloudGameId (a game's game_cloud_code_4) can be played: true when the
     * server knows the game. cb runs on a background thread, with false when the request fails.
     */
    fun getCloudGameInfo(cloudGameId: String, cb: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val map = TreeMap<String, String>()
            map["api"] = "cloud_game_detail"
            map["cloud_game_id"] = cloudGameId
            val rr = try {
                JPApiHelper.apiCall<CloudGameDetail>(map)
            } catch (e: Exception) {
                null
            }
            cb(rr?.data?.Result?.game_info != null)
        }
    }
}
