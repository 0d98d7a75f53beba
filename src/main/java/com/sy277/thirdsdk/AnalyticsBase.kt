package com.sy277.thirdsdk

import android.app.Activity

/**
 * One analytics tracker. AnalyticsHelper fans each event out to every registered tracker:
 * preInit on registration (before privacy consent), init from doInit (after it).
 */
interface AnalyticsBase {
    fun preInit(channel: String?)

    fun init(channel: String?)

    fun login(uid: String?)

    fun register(uid: String?)

    fun payOrder(amount: Int)

    fun createRole(roleId: String?)

    fun consumeGameCoin(amount: Int, name: String)

    fun passGate(name: String?)

    fun roleLevelUp(roleId: String?, level: Int)

    fun roleVipLevelUp(roleId: String?, vipLevel: Int)

    fun resume(activity: Activity?, name: String?)

    fun pause(activity: Activity?, name: String?)

    fun appKill()

    fun onOAID(oaid: String)

    fun onPrivacy(state: Int)

    fun onPermissionResult(requestCode: Int, permissions: Array<String>, results: IntArray)

    fun onMainActivity(activity: Activity)
}
