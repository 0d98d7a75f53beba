/*
 * Retries a request on I/O errors and on non-2xx responses outside 400..499, sleeping
 * retryIntervalMillis between attempts. It makes at most maxRetryCount + 1 attempts. A 2xx or 4xx
 * response returns at once. When all attempts are used up, the last response is returned, or, if
 * the last attempt threw, the last IOException is thrown instead.
 */
package com.lorvinix.http

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * 描述：ok 重试机制
 *
 */
class RetryInterceptor(
    private val maxRetryCount: Int,
    private val retryIntervalMillis: Long = 1000
) : Interceptor {

    @Throws(IOException::class)
    @Suppress("LocalVariableName")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var lastException: IOException? = null

        // 最多尝试 maxRetryCount + 1 次（初始请求 + 重试）
        for (attempt in 0..maxRetryCount) {
            if (attempt > 0) {
                try {
                    // 等待指定时间再重试
                    TimeUnit.MILLISECONDS.sleep(retryIntervalMillis)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    // Sets the interrupt flag again and aborts the chain as an IOException.
                    throw IOException("Retry interrupted", e)
                }
            }

            try {
                response = chain.proceed(request)
                // Any other status, such as 503, falls through to another attempt unless this was
                // the last one.
                if (response.isSuccessful) {
                    return response  // 成功响应直接返回
                } else {
                    // 如果是客户端错误（4xx），不需要重试，直接返回
                    if (response.code in 400..499) {
                        return response
                    }
                }
            } catch (e: IOException) {
                lastException = e
                response?.close()
                response = null
            }

            // 如果不是最后一次尝试，关闭当前响应以便重用连接
            if (attempt < maxRetryCount) {
                // Each non-final response is closed before proceed is called again; OkHttp refuses
                // a new request while the previous response is still open.
                response?.close()
            }
        }

        // With maxRetryCount 2, as HttpHelper sets it, three 503s return the third 503 after two 1
        // s pauses.
        return response ?: throw (lastException ?: IOException("Unknown error during retry"))
    }
}
