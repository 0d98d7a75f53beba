package com.sy277.jp.api

import com.sy277.app.network.OkGoApiBuilder
import java.util.TreeMap

/**
 * The encrypted body of the coroutine api calls, built as OkGoApiBuilder builds it for the Rx ones.
 */
object Http277 {
    private val builder = OkGoApiBuilder()

    fun createPostData(data: TreeMap<String, String>): String = builder.createPostData(data)
}
