/*
 * Works out which user the auth screen acts for and trades that user's token with the server.
 * setGameID fills bean from the first of three sources that yields a user: the app's
 * UserInfoModel, the last-login keys in MMKV, then a JSON record read through
 * YqSDKAuthCacheHelper. On success it sets info to true. On failure it sets state to false and
 * writes a message to error. transToken reads uid and token from bean, so it gives useful output
 * only after setGameID has filled it.
 */
package com.sy277.sdk.auth

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvinix.http.HttpHelper
import com.sy277.app.R
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.utils.I18nHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

class YqSDKAuthViewModel : ViewModel() {

    /**
     * Becomes true once bean holds a user from any source; the screen can observe it as Compose
     * state.
     */
    val info = mutableStateOf(false)

    //游戏名
    val gamename = mutableStateOf("")

    //初始化数据
    val state = mutableStateOf(true)

    /**
     * Written only on the failure paths, always together with state set to false.
     */
    val error = mutableStateOf("")

    //用户信息
    val bean = YqSDKAuthBean()

    /**
     * The work runs on Dispatchers.IO, so reading the user model, MMKV and the cache file stays
     * off the main thread.
     */
    fun setGameID(
        activity: YqSDKAuthActivity,
        gameID: Int,
        gameName: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A gameID of 0 or -5 fails before any source is read, and bean is left untouched.
            if (gameID <= 0) {
                state.value = false
                error.value = I18nHelper.getStr(R.string.code_68a822d9)
                return@launch
            }
            gamename.value = gameName
            //优先从app中的数据取
            val newUserInfo = UserInfoModel.getInstance().getUserInfo()
            // The first source that yields a user wins; the return skips MMKV and the cache.
            newUserInfo?.let {
                bean.uid = it.uid
                bean.username = it.username
                bean.token = it.token
                bean.nickname = it.user_nickname
                bean.icon = it.user_icon
                // Time is stamped with the current time for the app and MMKV sources, while the
                // cached record keeps its stored time.
                bean.time = System.currentTimeMillis()
                info.value = true
                return@launch
            }
            //尝试从mmkv中取
            val mmkv = MMKV.defaultMMKV()
            // Missing keys decode to "" and 0, so the check below fails and control falls through
            // to the cache.
            val token = mmkv.decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN", "") ?: ""
            val username = mmkv.decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME", "") ?: ""
            val uid = mmkv.decodeInt("KEY_USER_INFO_MODEL_LAST_LOGIN_UID", 0)
            // Both values are needed: a uid of 12 with a blank token goes on to the cache.
            // Nickname and icon are not set on this path.
            if (uid > 0 && token.isNotBlank()) {
                bean.uid = uid
                bean.username = username
                bean.token = token
                bean.time = System.currentTimeMillis()
                info.value = true
                return@launch
            }
            //尝试从缓存中取
            val content = YqSDKAuthCacheHelper.get().read(activity)
            // Missing fields fall back to their opt defaults, so a partial record still parses,
            // and checkValue then decides whether it is usable.
            try {
                val json = JSONObject(content)
                bean.uid = json.optInt("uid", 0)
                bean.username = json.optString("username", "")
                bean.nickname = json.optString("nickname", "")
                bean.token = json.optString("token", "")
                bean.icon = json.optString("icon", "")
                bean.time = json.optLong("time", 0L)
                // A record that parses but is rejected reports the same message as one that fails
                // to parse.
                if (bean.checkValue()) {
                    info.value = true
                } else {
                    state.value = false
                    error.value = I18nHelper.getStr(R.string.code_68a822da)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                state.value = false
                error.value = I18nHelper.getStr(R.string.code_68a822da)
            }
        }
    }

    /**
     * Sends uid and token as form fields to the change_token endpoint. The call is queued on the
     * OkHttp client, and the response reaches cb through TransTokenCallback, which also receives
     * this ViewModel.
     */
    fun transToken(cb: (Int, String) -> Unit) {
        viewModelScope.launch {
            val b = FormBody.Builder()
            b.add("uid", bean.uid.toString())
            b.add("api", "change_token")
            b.add("app_token", bean.token.toString())
            val request = Request.Builder()
                .url("https://sdk-nsapi.example/index.php/sdkapi/change_token")
                .post(b.build())
                .build()
            HttpHelper.getInstance().httpClient.newCall(request)
                .enqueue(TransTokenCallback(this@YqSDKAuthViewModel, cb))
        }
    }

}
