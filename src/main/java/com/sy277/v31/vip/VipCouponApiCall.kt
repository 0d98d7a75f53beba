/*
 * Posts the parameter map through JPApiHelper, normalizes the body with ZhGsonHelper.converts and
 * parses it into RR<GetDailyVo>. It returns null if parsing fails. A response flagged no_login or
 * no_idcard, or whose msg contains a fixed phrase, opens the login or certification screen over
 * the current activity and returns a local "err" RR instead of the server's. Any other response is
 * returned unchanged.
 */
package com.sy277.v31.vip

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
import java.lang.reflect.Type
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

suspend fun vipCouponApiCall(map: TreeMap<String, String>): RR<GetDailyVo>? {
    val body: ResponseBody = JPApiHelper.do277Post(map)
    val vo = ZhGsonHelper.converts(body.string())
    val rrVo:RR<GetDailyVo>? = try {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds GetDailyVo
        // objects instead of raw maps.
        val objType: Type = object : TypeToken<RR<GetDailyVo>>() {}.type
        JPApiHelper.mGson.fromJson(vo, objType)
    } catch (e: Exception) {
        null
    }
    if (null == rrVo) return null

    if (rrVo.state=="no_login" || rrVo.msg == "no_login"){
        // Clears the stored login first; since this check runs before no_idcard, a response
        // carrying both flags goes to login.
        UserInfoModel.getInstance().login(null)
        //跳转登录页面
        withContext(Dispatchers.Main){
            // With no current activity no screen opens, but the error result is still returned.
            val activity = ActivityLifecycleHelper.currentActivity
            if (activity != null) {
                val f = LoginFragment.newObj()
                FragmentHolderActivity.startFragmentInActivity(activity, f)
            }
        }
        return RR("err", "\u672a\u767b\u5f55\u6216\u8eab\u4efd\u5df2\u8fc7\u671f")
    }
    val state=rrVo.state
    val msg=rrVo.msg
    if (state == "no_idcard" || msg == "no_idcard"){
        //跳转实名认证页面
        withContext(Dispatchers.Main){
            val activity = ActivityLifecycleHelper.currentActivity
            if (activity != null) {
                val f = CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                FragmentHolderActivity.startFragmentInActivity(activity, f)
            }
        }
        return RR("err", "\u672a\u5b9e\u540d\u8ba4\u8bc1")
    }
    // Runs only after the flag checks and sends a matching message text to the same certification
    // screen.
    if (msg?.contains("\u767b\u8bb0\u672c\u4eba\u5b9e\u540d\u4fe1\u606f") == true){
        //跳转实名认证页面
        withContext(Dispatchers.Main){
            val activity = ActivityLifecycleHelper.currentActivity
            if (activity != null) {
                val f = CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                FragmentHolderActivity.startFragmentInActivity(activity, f)
            }
        }
        return RR("err", "\u672a\u5b9e\u540d\u8ba4\u8bc1")
    }
    return rrVo
}
