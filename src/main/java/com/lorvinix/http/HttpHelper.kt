/*
 * Builds OkHttp clients and a shared Retrofit instance, and offers callback-style GET, POST and
 * download helpers that run on Dispatchers.IO. Every client comes from getHttpClientBuilder, which
 * adds the I18n header, the API host redirect, retries and a proxy choice; getHttpClient adds
 * HttpDns on top. Each helper call builds a new OkHttpClient with its own connection pool.
 * Callbacks run on an IO thread, not the main thread, and failures arrive as "", false or null
 * rather than as exceptions. The singleton holds the mutable Retrofit and the header code.
 */
package com.lorvinix.http

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import com.lorvinix.util.TUtil

import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ConnectionPool
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpHelper private constructor() {

    /**
     * The first create call builds this and later create calls reuse it, whatever baseUrl they
     * pass; only reCreate replaces it.
     */
    private var mRetrofit: Retrofit? = null

    /**
     * The header interceptor reads this field on each request, so setI18n also changes requests
     * made by clients that were built earlier.
     */
    @Suppress("SpellCheckingInspection")
    private var i18nCode: String = "zh_CN"

    /**
     * Leaves out HttpDns, so hosts resolve through OkHttp's default system DNS.
     */
    fun getHttpClientWithoutDns(): OkHttpClient {
        return getHttpClientBuilder()
            .build()
    }

    /**
     * Inside the CN area the call is ignored, so the header keeps the last stored code, which is
     * zh_CN at first.
     */
    fun setI18n(code: String, isCnArea: Boolean) {
        if (!isCnArea)
            this.i18nCode = code
    }

    fun getHttpClientBuilder(): OkHttpClient.Builder {

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()

        // Uses header(), not addHeader(), so it replaces any I18n value the caller set on the
        // request.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val request = original.newBuilder()
                    .header("I18n", i18nCode)
                    .build()
                return chain.proceed(request)
            }
        })

        // This is added before RetryInterceptor, so the host is rewritten once and each retry
        // re-sends the rewritten request.
        builder.addInterceptor(apiHostInterceptor)

        // Each builder gets its own pool that keeps up to 10 idle connections for 180 s, and HTTP
        // caching is off. RetryInterceptor(2) allows up to three attempts, on top of OkHttp's own
        // connection-failure retry.
        builder.connectionPool(
            ConnectionPool(
                10, 180, TimeUnit.SECONDS
            )
        ).cache(null)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(RetryInterceptor(2))
        // The debug flag is read through reflection; if the class or field is missing, the trace
        // is printed and the flag stays false.
        var isDebug = false
        try {
            val debug = Class.forName("com.sy277.app.BuildConfig")
                .getField("DEBUG")
            isDebug = debug.getBoolean(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Debug builds go through a local proxy; otherwise the system proxy is bypassed except on these devices
        return if (System.getProperty(API_PROPERTY) != null) {
            // An API_PROPERTY override comes before the debug check, so redirected requests always
            // go direct.
            builder.proxy(Proxy.NO_PROXY)
        } else if (isDebug) {
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress("192.168.0.103", 8888)))
        } else {
            // On either match the builder is returned without a proxy set, so OkHttp falls back to
            // the system ProxySelector.
            if (Build.BRAND != "Apple" && Build.PRODUCT != "A88ProMax") {
                builder.proxy(Proxy.NO_PROXY)
            } else {
                builder
            }
        }
    }

    /**
     * Retrofit and every helper below use this client, which resolves hosts through HttpDns.
     */
    fun getHttpClient(): OkHttpClient {
        return getHttpClientBuilder()
            .dns(HttpDns())
            .build()
    }

    /**
     * [getHttpClient] and [getHttpClientBuilder] as properties, for the Kotlin callers that read
     * them that way; each read builds a new one, as the functions do.
     */
    val httpClient: OkHttpClient
        @JvmName("httpClient")
        get() = getHttpClient()

    val httpClientBuilder: OkHttpClient.Builder
        @JvmName("httpClientBuilder")
        get() = getHttpClientBuilder()

    /**
     * The first call fixes the base URL and the client; after that the baseUrl argument has no
     * effect.
     */
    fun <T> create(baseUrl: String, clz: Class<T>): T {
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .build()
        }
        TUtil.checkNotNull(clz)
        TUtil.checkNotNull(mRetrofit)
        return mRetrofit!!.create(clz)
    }

    /**
     * This always replaces the shared Retrofit, so later create calls also use this baseUrl.
     */
    fun <T> reCreate(baseUrl: String, clz: Class<T>): T? {
        mRetrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(getHttpClient())
            .build()
        TUtil.checkNotNull(clz)
        TUtil.checkNotNull(mRetrofit)
        return mRetrofit?.create(clz)
    }

    /**
     * An empty body and any failure (network error, bad URL) both give "". body.string() reads the
     * whole body and closes it.
     */
    fun doGet(url: String?, cb: (String) -> Unit) {
        // A null url calls cb at once on the caller's thread, while the normal path calls it later
        // on an IO thread.
        url ?: return cb.invoke("")
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                val request = Request.Builder().url(url).build()
                getHttpClient().newCall(request).execute().body?.string() ?: ""
            } catch (e: Exception) {
                ""
            }
            cb.invoke(result)
        }
    }

    /**
     * Reports only whether the status is 2xx. use() closes the response without reading the body.
     */
    fun doGet1(url: String?, cb: (Boolean) -> Unit) {
        url ?: return cb.invoke(false)
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                val request = Request.Builder().url(url).build()
                getHttpClient().newCall(request).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                false
            }
            cb.invoke(result)
        }
    }

    /**
     * The first decode pass, with inJustDecodeBounds set, reads only the dimensions; the second
     * pass decodes the pixels with the computed sample size.
     */
    fun getBitmapByFile(file: File): Bitmap? {
        val bitmapOptions: BitmapFactory.Options = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
        val max = Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight)
        // Sample size: the longer side divided by 1280, rounded up
        val inSampleSize = max / 1280
        // For example, 3000 px gives 3000/1280 = 2 with remainder 440, so 3; exactly 2560 gives 2;
        // and 1000 gives 0 + 1 = 1. BitmapFactory rounds the sample size down to a power of two,
        // so 3 acts as 2.
        bitmapOptions.inSampleSize = (if (max % 1280 == 0) inSampleSize else inSampleSize + 1)
        bitmapOptions.inJustDecodeBounds = false
        bitmapOptions.inInputShareable = true
        bitmapOptions.inPurgeable = true
        bitmapOptions.inTempStorage = ByteArray(32 * 1024)
        return BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
    }

    fun downloadBitmap(url: String?, file: File, cb: (Bitmap?) -> Unit) {
        url ?: return cb.invoke(null)
        // A file over 1024 bytes counts as already downloaded. It is decoded on the caller's
        // thread with no network call, and it is not deleted even if it fails to decode.
        if (file.exists() && file.isFile && file.length() > 1024) {
            try {
                return cb.invoke(getBitmapByFile(file))
            } catch (_: Exception) {
            }
            // Reached only when decoding threw.
            cb.invoke(null)
        } else {
            // A failed download or undecodable file is removed, so the next call
            // retries.
            file.createNewFile()
            GlobalScope.launch(Dispatchers.IO) {
                val bitmap = try {
                    val request = Request.Builder().url(url).build()
                    val response = getHttpClient().newCall(request).execute()
                    // A non-2xx status is turned into an exception, so the catch yields null and
                    // the file is deleted below.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("HTTP ${response.code}")
                    }
                    // When the body is null, the empty file created above stays as it is; decoding
                    // it gives null, so it is deleted too.
                    response.body?.byteStream()?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                    getBitmapByFile(file)
                } catch (e: Exception) {
                    null
                }
                if (bitmap == null) file.delete()
                cb.invoke(bitmap)
            }
        }
    }

    /**
     * cb fires after every chunk of up to 8192 bytes with success false and file null, then once
     * with true and the file. Any failure gives a single false, 0, 0, null, and a partly written
     * file is left in place. totalSize is -1 when the server sends no length.
     */
    fun downloadWithProgress(
        url: String?,
        file: File,
        cb: (success: Boolean, currentSize: Long, totalSize: Long, file: File?) -> Unit
    ) {
        if (url == null) {
            cb.invoke(false, 0, 0, null)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val request = Request.Builder().url(url).build()
                    val response = getHttpClient().newCall(request).execute()
                    if (!response.isSuccessful) {
                        response.close()
                        cb.invoke(false, 0, 0, null)
                        return@launch
                    }
                    val body = response.body
                    if (body == null) {
                        cb.invoke(false, 0, 0, null)
                        return@launch
                    }
                    val totalSize = body.contentLength()
                    var currentSize = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var read = input.read(buffer)
                            while (read != -1) {
                                output.write(buffer, 0, read)
                                currentSize += read
                                // Runs on the IO thread for every chunk, so slow work in cb slows
                                // the download.
                                cb.invoke(false, currentSize, totalSize, null)
                                read = input.read(buffer)
                            }
                        }
                    }
                    cb.invoke(true, currentSize, totalSize, file)
                } catch (e: Exception) {
                    cb.invoke(false, 0, 0, null)
                }
            }
        }
    }

    /**
     * Passes back the file once the whole body is copied, or null on any failure. When the body is
     * null, the file is passed back with its contents unchanged.
     */
    fun download(url: String?, file: File, cb: (file: File?) -> Unit) {
        url ?: return cb.invoke(null)
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                val request = Request.Builder().url(url).build()
                val response = getHttpClient().newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP ${response.code}")
                }
                response.body?.byteStream()?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                }
                file
            } catch (e: Exception) {
                null
            }
            cb.invoke(result)
        }
    }

    /**
     * Wraps doPostWithCoroutines in an IO coroutine; any exception becomes "".
     */
    fun doPost(url: String?, params: TreeMap<String, String>?, cb: (String) -> Unit) {
        url ?: return cb.invoke("")
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                doPostWithCoroutines(url, params)
            } catch (e: Exception) {
                ""
            }
            cb.invoke(result)
        }
    }

    /**
     * This is suspend, but it makes a blocking execute() call and switches no dispatcher, so it
     * must run off the main thread. Exceptions propagate to the caller.
     */
    suspend fun doPostWithCoroutines(url: String?, params: TreeMap<String, String>?): String {
        url ?: return ""
        val formBuilder = FormBody.Builder()
        params?.run {
            // A TreeMap iterates in key order, so form fields are sent sorted by name.
            for ((key, value) in entries) {
                formBuilder.add(key, value)
            }
        }
        val formBody: RequestBody = formBuilder.build()
        val request: Request = Request.Builder().post(formBody).url(url).build()
        return getHttpClient().newCall(request).execute().body?.string() ?: ""
    }


    /**
     * The json text is sent as is, with the content type application/json; charset=utf-8.
     */
    fun doPost(url: String?, json: String, cb: (String) -> Unit) {
        url ?: return cb.invoke("")
        GlobalScope.launch(Dispatchers.IO) {
            val result = try {
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                val request = Request.Builder().post(body).url(url).build()
                getHttpClient().newCall(request).execute().body?.string() ?: ""
            } catch (e: Exception) {
                ""
            }
            cb.invoke(result)
        }
    }

    /**
     * Overload for Java callers. It goes to the TreeMap form doPost, so cb.on runs on an IO
     * thread.
     */
    fun doPost(url: String, map: TreeMap<String, String>?, cb: StringCB) {
        doPost(url, map) {
            cb.on(it)
        }
    }

    companion object {

        /**
         * The system property that points the app at another API address (the backend stand-in
         * in runs and tests); com.sy277.app.config.URL reads the same one.
         */
        const val API_PROPERTY = "sy277.api"

        /**
         * With API_PROPERTY set, sends every request to its scheme, host and port, whatever host
         * the request names (paths and queries are kept); without it, changes nothing. Read on
         * every request.
         */
        @JvmStatic
        val apiHostInterceptor: Interceptor = Interceptor { chain ->
            val request = chain.request()
            val target = System.getProperty(API_PROPERTY)?.trim()?.toHttpUrlOrNull()
                ?: return@Interceptor chain.proceed(request)
            val url = request.url.newBuilder()
                .scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }

        @Volatile
        private var mHttpHelper: HttpHelper? = null

        /**
         * Uses double-checked locking over the volatile field, so at most one HttpHelper is
         * created.
         */
        val instance: HttpHelper
            @JvmName("instance")
            get() {
                if (mHttpHelper == null) {
                    synchronized(HttpHelper::class.java) {
                        if (mHttpHelper == null) {
                            mHttpHelper = HttpHelper()
                        }
                    }
                }
                return mHttpHelper!!
            }

        /**
         * The same as [instance], for the callers (Java and Kotlin) that ask for it by this name.
         */
        @JvmStatic
        fun getInstance(): HttpHelper = instance

    }

    /**
     * Callback type for Java callers of the TreeMap doPost; it is called on an IO thread.
     */
    interface StringCB {
        fun on(string: String)
    }

}
