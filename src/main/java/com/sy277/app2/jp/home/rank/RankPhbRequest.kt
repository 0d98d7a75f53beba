/*
 * Sends ranking request parameters through the shared POST helper and parses the reply into an
 * RR<PHBDataVo>. It also checks the reply for two account problems. If the user is not logged in
 * or not verified, it opens the matching screen on the main thread and returns a made-up error
 * result.
 */
package com.sy277.app2.jp.home.rank

import android.app.Activity
import com.google.gson.reflect.TypeToken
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.TreeMap

suspend fun requestPhbData(map: TreeMap<String, Any>): RR<PHBDataVo>? {
    // Each parameter value is sent as its toString() text, so an Int 1 becomes "1".
    val rspBody = JPApiHelper.do277Post(TreeMap(map.mapValues { it.value.toString() }))
    val jsonText = ZhGsonHelper.converts(rspBody.string())
    // If parsing fails, this gives null, and the caller gets null just as for an empty reply.
    val apiResp: RR<PHBDataVo>? = try {
        val type: Type = object : TypeToken<RR<PHBDataVo>>() {}.type
        JPApiHelper.mGson.fromJson(jsonText, type)
    } catch (e: Exception) {
        null
    }
    if (null == apiResp) return apiResp

    //检查登录状态
    if ("no_login" == apiResp.state || "no_login" == apiResp.msg) {
        // Clears the stored user before the login screen opens.
        UserInfoModel.getInstance().login(null)
        // Navigation runs on the main thread. If there is no current activity, no screen opens,
        // but the error is still returned.
        withContext(Dispatchers.Main) {
            val activity: Activity? = ActivityLifecycleHelper.currentActivity
            if (null != activity) {
                val f = LoginFragment.newObj()
                FragmentHolderActivity.startFragmentInActivity(activity, f)
            }
        }
        return RR("err", "未登录或身份已过期")
    }

    //检查实名认证状态
    if ("no_idcard" == apiResp.state || "no_idcard" == apiResp.msg || apiResp.msg?.contains("登记本人实名信息") == true) {
        withContext(Dispatchers.Main) {
            val activity: Activity? = ActivityLifecycleHelper.currentActivity
            if (null != activity) {
                val tip = BaseApp.instance().getString(R.string.string_certification_tip_2)
                FragmentHolderActivity.startFragmentInActivity(activity, CertificationFragment.newInstance(tip))
            }
        }
        return RR("err", "未实名认证")
    }
    return apiResp
}
