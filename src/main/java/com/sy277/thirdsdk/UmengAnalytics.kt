/*
 * Passes AnalyticsHelper's events on to the Umeng SDK, always with AnalyticsHelper.application as
 * the context. Only preInit, init, login, register, payOrder and appKill call the SDK; the other
 * overrides have empty bodies. Custom events are sent as onEventObject calls with a one-entry map.
 */
package com.sy277.thirdsdk

import android.app.Activity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * The Umeng tracker. preInit only configures the SDK; it starts in init, after privacy consent,
 * and hands the OAID it obtains to AnalyticsHelper's OAID callback.
 */
class UmengAnalytics : AnalyticsBase {

    companion object {
        private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    }

    override fun preInit(channel: String?) {
        UMConfigure.preInit(AnalyticsHelper.application, APP_KEY, channel)
    }

    override fun init(channel: String?) {
        UMConfigure.init(AnalyticsHelper.application, APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        // The OAID arrives through this callback. It is passed on only when it is non-empty and
        // AnalyticsHelper.ol is set; otherwise it is dropped.
        UMConfigure.getOaid(AnalyticsHelper.application) { oaid ->
            // An empty answer means the device gave no OAID.
            if (!oaid.isNullOrEmpty()) {
                AnalyticsHelper.ol?.onOaid(oaid)
            }
        }
    }

    override fun login(uid: String?) {
        MobclickAgent.onProfileSignIn(uid)
    }

    override fun register(uid: String?) {
        // A null uid is sent as an empty string, because the event map holds only non-null values.
        MobclickAgent.onEventObject(AnalyticsHelper.application, "register", mapOf<String, Any>("uid" to (uid ?: "")))
    }

    override fun payOrder(amount: Int) {
        MobclickAgent.onEventObject(AnalyticsHelper.application, "pay_order", mapOf<String, Any>("amount" to amount))
    }

    /**
     * Role, coin, gate, level, page, OAID, privacy, permission and main-activity events are not
     * reported to Umeng.
     */
    override fun createRole(roleId: String?) {
    }

    override fun consumeGameCoin(amount: Int, name: String) {
    }

    override fun passGate(name: String?) {
    }

    override fun roleLevelUp(roleId: String?, level: Int) {
    }

    override fun roleVipLevelUp(roleId: String?, vipLevel: Int) {
    }

    override fun resume(activity: Activity?, name: String?) {
    }

    override fun pause(activity: Activity?, name: String?) {
    }

    override fun appKill() {
        // Tells Umeng that the process is ending.
        MobclickAgent.onKillProcess(AnalyticsHelper.application)
    }

    override fun onOAID(oaid: String) {
    }

    override fun onPrivacy(state: Int) {
    }

    override fun onPermissionResult(requestCode: Int, permissions: Array<String>, results: IntArray) {
    }

    override fun onMainActivity(activity: Activity) {
    }
}
