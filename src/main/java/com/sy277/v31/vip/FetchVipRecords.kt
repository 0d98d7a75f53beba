/*
 * Posts the given parameter map to the API, converts the response text and parses it as a result
 * holding a list of VipRecordVo. Replies flagged as needing login or real-name verification open
 * the matching screen on the main thread and return a new error result instead. A parse failure
 * returns null.
 */
package com.sy277.v31.vip

import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.google.gson.reflect.TypeToken
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取vip记录
 */
suspend fun fetchVipRecords(map: TreeMap<String, String>): RR<List<VipRecordVo>>? {
    val response = JPApiHelper.do277Post(map)
    val jsonStr = ZhGsonHelper.converts(response.string())
    val type = object : TypeToken<RR<List<VipRecordVo>>>() {}.type
    // Any parse exception is swallowed, so a malformed body yields null instead of reaching the
    // caller.
    val data = try {
        JPApiHelper.mGson.fromJson<RR<List<VipRecordVo>>>(jsonStr, type)
    } catch (_: Exception) {
        null
    }

    if (data == null) return null

    // The no_login marker may arrive in either state or msg. This check runs before the real-name
    // one, so a logged-out reply never opens certification.
    if (data.state == "no_login" || data.msg == "no_login") {
        UserInfoModel.getInstance().login(null)
        // Navigation runs on the main thread. If no activity is current, nothing opens, but the
        // error result is still returned.
        withContext(Dispatchers.Main) {
            val mainActive = ActivityLifecycleHelper.currentActivity
            mainActive?.let {
                FragmentHolderActivity.startFragmentInActivity(
                    it,
                    LoginFragment.newObj()
                )
            }
        }
        return RR("err", "未登录或身份已过期")
    }

    // Matches the marker in state or msg, or a msg containing the real-name phrase. A null msg
    // makes the contains check false.
    if (data.state == "no_idcard" || data.msg == "no_idcard" || data.msg?.contains("登记本人实名信息") == true) {
        withContext(Dispatchers.Main) {
            val mainActive = ActivityLifecycleHelper.currentActivity
            mainActive?.let {
                FragmentHolderActivity.startFragmentInActivity(
                    it,
                    CertificationFragment.newInstance(
                        BaseApp.instance().getString(
                            R.string.string_certification_tip_2
                        )
                    )
                )
            }
        }
        return RR("err", "未实名认证")
    }
    // Any other reply, including unlisted error states, is returned unchanged.
    return data
}
