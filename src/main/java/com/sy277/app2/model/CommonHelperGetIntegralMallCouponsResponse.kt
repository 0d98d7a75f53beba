/*
 * Hands the parameter map to JPApiHelper.do277Post and returns the raw response body, leaving
 * parsing to the caller.
 */
package com.sy277.app2.model

import com.sy277.jp.api.JPApiHelper
import okhttp3.ResponseBody
import java.util.TreeMap

/**
 * 积分商城兑换券
 */
suspend fun CommonHelper.getIntegralMallCouponsResponse(map: TreeMap<String, String>): ResponseBody {
    return JPApiHelper.do277Post(map)
}
