package com.sy277.v27

import com.lorvinix.http.HttpHelper
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.URL
import com.sy277.app.core.tool.ToastT
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.Http277
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.TreeMap

/**
 * Shows txt as a toast after a short pause, as if something had been checked.
 */
suspend fun delayToastTask(txt: String) {
    delay(1000)
    withContext(Dispatchers.Main) {
        ToastT.success(txt)
    }
}

/**
 * Uploads the picked avatar (api user_icon_upload: the encrypted parameters as "data", the AES key
 * as "aeskey_token" and the image as the file part "user_icon"). On success the user is fetched
 * again so the new icon reaches UserInfoModel; on failure the screen goes back to the stored icon.
 */
suspend fun uploadUserIconTask(localPathFile: File, a: JPAccountActivity) {
    val map = TreeMap<String, String>()
    map["api"] = "user_icon_upload"
    val br = try {
        JPApiHelper.apiCallWithJson {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", Http277.createPostData(map))
                .addFormDataPart("aeskey_token", BaseApp.instance().aesToken)
                .addFormDataPart(
                    "user_icon",
                    localPathFile.name,
                    localPathFile.asRequestBody("image/jpeg".toMediaType())
                )
                .build()
            val request = Request.Builder()
                .url(URL.REQUEST_URL + URL.getHttpRequestApi(map))
                .post(body)
                .build()
            HttpHelper.instance.getHttpClient().newCall(request).execute().body!!
        }
    } catch (e: Exception) {
        null
    }
    withContext(Dispatchers.Main) {
        if (br?.isOk() == true) {
            ToastT.success(I18nHelper.getStr(R.string.touxiangshangchuanchenggong))
            UserInfoModel.getInstance().freshUser()
        } else {
            a.vm.iconState.value = false
            ToastT.error(br?.msg ?: I18nHelper.getStr(R.string.touxiangshangchuanshibai))
        }
    }
}
