/*
 * Checks the user handed over as JSON for the jump flow. Parsing and any user-info request run on
 * the IO dispatcher, and the callback gets the result on the main thread.
 */
package com.sy277.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.model.CommonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject

class SdkVM : ViewModel() {

    val user: Flow<UserInfoVo.DataBean?> = UserInfoModel.getInstance().userInfoLiveData.asFlow()

    fun initAutoLogin() {
    }

    fun initJump(user: String, gameid: Int, pkg: String, from: String, cb: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val ok = async(Dispatchers.IO) {
                try {
                    // 解析用户信息
                    val uObj = JSONObject(user)
                    val uid = uObj.optInt("uid", 0)
                    val token = uObj.optString("token", "")
                    // A missing or non-positive uid fails at once. Malformed JSON is caught below
                    // and also reports false.
                    if (uid <= 0) return@async false
                    // Elvis binds tighter than !=, so with no stored user the uid is compared with
                    // 0 and a lookup is always made. For example, uid 5 with stored uid 5 skips
                    // the request.
                    if (uid != UserInfoModel.getInstance().userInfo?.uid ?: 0) {
                        // 需要获取用户信息
                        val ui = CommonHelper.getUserInfoDirect(uid, "", token)
                        if (ui == null) return@async false
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }.await()
            cb(ok)
        }
    }

}
