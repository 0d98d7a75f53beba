package com.sy277.app.network;

import com.sy277.app.core.data.model.BaseResponseVo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The app's API: every call is a form POST to URL.getHttpRequestApi(params) (the api name in the
 * query) carrying the AES-encrypted parameters as "data" and the RSA-wrapped AES key as
 * "aeskey_token". The reply is the JSON envelope state/msg/data.
 */
public interface IApiService {

    @FormUrlEncoded
    @POST
    Observable<BaseResponseVo> postClaimData(@Url String url,
                                             @Field("data") String data,
                                             @Field("aeskey_token") String aesToken);
}
