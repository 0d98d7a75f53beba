/*
 * Sends form posts to one service through Retrofit and turns the response bodies into typed
 * results, while handling session-expired and identity-check replies centrally. initApi fills the
 * three lateinit fields and must run before any call, or accessing them throws. Requests go
 * through do277Post or doPost, whose ResponseBody is passed into apiCall or apiCallWithJson. Those
 * read it on the IO dispatcher, parse it, and on a no_login or no_idcard reply open the matching
 * screen on the main thread and return an "err" result in place of the server's.
 */
package com.sy277.jp.api

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvinix.http.HttpHelper
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.URL
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.gsonextra.GsonFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.util.TreeMap

object JPApiHelper {

    lateinit var mApiService: JPApiService

    lateinit var mGson: Gson
    lateinit var mRetrofit: Retrofit


    /**
     * Builds Gson, then Retrofit on that shared HTTP client, then the service proxy, since each
     * later step reads the one before.
     */
    fun initApi() {
        mGson = GsonFactory.getSingletonGson()

        mRetrofit = Retrofit.Builder().baseUrl(URL.REQUEST_URL)
            .client(HttpHelper.instance.httpClient)
            .build()
        mApiService = mRetrofit.create(JPApiService::class.java)
    }

    /**
     * The "api" entry picks the endpoint, or "" when absent, while the whole map, that entry
     * included, goes to Http277.createPostData as the body.
     */
    suspend fun do277Post(data: TreeMap<String, String>): ResponseBody {
        return mApiService.do277Post(
            data["api"] ?: "",
            data = Http277.createPostData(data)
        )
    }

    /**
     * Builds the same request as do277Post.
     */
    suspend fun doPost(data: TreeMap<String, String>): ResponseBody {
        return mApiService.do277Post(
            data["api"] ?: "",
            data = Http277.createPostData(data)
        )
    }

    /**
     * The body is read once with string(), which consumes it, so call must hand over a fresh
     * response.
     */
    suspend inline fun <reified T : Any> apiCall(noinline call: suspend CoroutineScope.() -> ResponseBody): RR<T>? {
        return withContext(Dispatchers.IO) {
            val body = call()
            val originJson = body.string()
            //去除前后垃圾方法（例如：/*fads*/{ "code":0,msg:"success" }/*f4b0*/）
            val json = ZhGsonHelper.converts(originJson)
            // A response that cannot be parsed yields null
            val rr = try {
                // The anonymous TypeToken subclass keeps the reified T, so Gson sees the full
                // RR<T> type rather than an erased one.
                val type = object : TypeToken<RR<T>>() {}.type
                mGson.fromJson<RR<T>>(json, type)
            } catch (e: Exception) {
                null
            }
            if (null == rr) {
                return@withContext rr
            }
            // no_login is checked before no_idcard, so a reply matching both only leads to the
            // login screen.
            if ("no_login" == rr.state || "no_login" == rr.msg) {
                //登录失效的code
                UserInfoModel.instance.login(null)
                // Starting a screen needs the main thread, so this switches back from IO; with no
                // current activity only the err result is returned.
                withContext(Dispatchers.Main) {
                    val currentActivity =
                        ActivityLifecycleHelper.currentActivity
                    if (null != currentActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            currentActivity,
                            LoginFragment.newObj()
                        )
                    }
                }
                return@withContext RR<T>("err", "未登录或身份已过期")
            }
            // Matches on exact state or msg, or on msg containing the phrase, so a plain message
            // text can also trigger the identity screen.
            if ("no_idcard" == rr.state || "no_idcard" == rr.msg || (rr.msg != null && rr.msg!!.contains(
                    "登记本人实名信息"
                ))
            ) {
                withContext(Dispatchers.Main) {
                    val currentActivity =
                        ActivityLifecycleHelper.currentActivity
                    if (null != currentActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            currentActivity,
                            CertificationFragment.newInstance(
                                BaseApp.instance()
                                    .getString(R.string.string_certification_tip_2)
                            )
                        )
                    }
                }
                return@withContext RR<T>(
                    "err",
                    "未实名认证"
                )
            }
            return@withContext rr
        }
    }

    /**
     * apiCall for a request of the encrypted api: posts data with do277Post.
     */
    suspend inline fun <reified T : Any> apiCall(data: TreeMap<String, String>): RR<T>? =
        apiCall<T> { do277Post(data) }

    /**
     * Runs the same login and identity checks as apiCall but on GsonBR, and has no try/catch, so
     * any exception from the call or from GsonBR.parse reaches the caller.
     */
    suspend fun apiCallWithJson(call: suspend CoroutineScope.() -> ResponseBody): GsonBR {
        return withContext(Dispatchers.IO) {
            val body = call()
            val originJson = body.string()
            val br = GsonBR.parse(originJson)
            if (br.state == "no_login" || br.msg == "no_login") {
                //登录失效的code
                UserInfoModel.instance.login(null)
                withContext(Dispatchers.Main) {
                    val currentActivity =
                        ActivityLifecycleHelper.currentActivity
                    if (null != currentActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            currentActivity,
                            LoginFragment.newObj()
                        )
                    }
                }
                // copy keeps every other field of br and only replaces state and msg.
                return@withContext br.copy(state = "err", msg = "未登录或身份已过期")
            }
            if (br.state == "no_idcard" || br.msg == "no_idcard" || (br.msg?.contains("登记本人实名信息") == true)) {
                withContext(Dispatchers.Main) {
                    val currentActivity =
                        ActivityLifecycleHelper.currentActivity
                    if (null != currentActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            currentActivity,
                            CertificationFragment.newInstance(
                                BaseApp.instance()
                                    .getString(R.string.string_certification_tip_2)
                            )
                        )
                    }
                }
                return@withContext br.copy(state = "err", msg = "未实名认证")
            }
            return@withContext br
        }
    }

    /**
     * Strips the same wrapper text as apiCall, then parses into T; any parse exception gives null
     * rather than propagating.
     */
    inline fun <reified T : Any> fromJson(json: String): T? {
        //去除前后垃圾方法（例如：/*fads*/{ "code":0,msg:"success" }/*f4b0*/）
        val cleanedJson = ZhGsonHelper.converts(json)
        try {
            val type = object : TypeToken<T?>() {}.type
            return mGson.fromJson<T>(cleanedJson, type)
        } catch (e: Exception) {
            // A response that cannot be parsed yields null
        }
        return null
    }
}
