package com.sy277.jp.api

/**
 * The reply envelope of the api calls: state ("ok" on success), msg and the typed data.
 */
data class RR<T>(
    val state: String?,
    val msg: String?,
    val data: T? = null
) {
    fun isOk() = state == "ok"

    @get:JvmName("isOkValue")
    val isOk: Boolean
        get() = isOk()
}

/** True for a reply whose state is "ok"; false for null. */
fun isOk(rr: RR<*>?): Boolean = rr?.isOk() == true
