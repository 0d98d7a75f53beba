package com.sy277.jp.api

import com.sy277.app.BaseApp
import com.sy277.app.config.URL
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The coroutine form of IApiService.postClaimData: the api name in the query, the encrypted
 * parameters as "data" and the launch's RSA-wrapped AES key as "aeskey_token".
 */
interface JPApiService {

    @FormUrlEncoded
    @POST(URL.API_PATH)
    suspend fun do277Post(
        @Query("api") api: String,
        @Field("aeskey_token") aesToken: String = BaseApp.instance().aesToken,
        @Field("data") data: String
    ): ResponseBody
}
