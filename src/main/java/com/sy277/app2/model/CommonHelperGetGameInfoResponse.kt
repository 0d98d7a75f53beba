/*
 * Posts the parameter map through JPApiHelper.do277Post and returns the unparsed response body.
 */
package com.sy277.app2.model

import com.sy277.jp.api.JPApiHelper
import okhttp3.ResponseBody
import java.util.TreeMap

suspend fun CommonHelper.getGameInfoResponse(map: TreeMap<String, String>): ResponseBody {
    return JPApiHelper.do277Post(map)
}
