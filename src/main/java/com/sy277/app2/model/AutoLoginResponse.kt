/*
 * Posts the sorted parameter map through JPApiHelper.do277Post and returns the raw response body.
 */
package com.sy277.app2.model

import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import okhttp3.ResponseBody

suspend fun autoLoginResponse(map: TreeMap<String, String>): ResponseBody? {
    return JPApiHelper.do277Post(map)
}
