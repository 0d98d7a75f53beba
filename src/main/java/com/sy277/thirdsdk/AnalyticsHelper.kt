/*
 * Fans analytics events out to every registered AnalyticsBase provider, in the order they were
 * registered, while being an AnalyticsBase itself. registerAnalytics adds a provider and calls its
 * preInit at once. doInit later calls init on every provider listed at that moment. Because DEBUG
 * is true, most event methods write a method name taken from the current stack trace to the log
 * before they forward. payOrder also drops amounts below 6, and its own preInit and init never
 * reach the providers.
 */
package com.sy277.thirdsdk

import android.app.Activity
import android.app.Application
import android.util.Log

object AnalyticsHelper : AnalyticsBase {
    private const val TAG = "Analytics"

    /**
     * Compile-time constant true, so every branch guarded by it runs and logs.
     */
    const val DEBUG = true
    /**
     * Duplicates are allowed: a provider registered twice gets preInit twice and every later event
     * twice.
     */
    private var list: MutableList<AnalyticsBase> = mutableListOf()

    /**
     * Only setOaidCallback writes this, and nothing in this object reads it; onOAID forwards to
     * the providers instead.
     */
    var ol: OaidCallback? = null

    fun setOaidCallback(ocb: OaidCallback) {
        this.ol = ocb
    }

    /**
     * Reading this before defaultRegisterAnalytics has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    /**
     * Only stores app and logs; it registers no provider, so events still reach only providers
     * added through registerAnalytics.
     */
    fun defaultRegisterAnalytics(app: Application) {
        this.application = app
        val stackTraceElement = Thread.currentThread().stackTrace
        val methodName = stackTraceElement[1].methodName
        if (DEBUG) {
            showLog(methodName)
        }
    }

    /**
     * The provider is added before preInit runs, so it stays listed even if its preInit throws.
     */
    fun registerAnalytics(base: AnalyticsBase, channel: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.add(base)
        base.preInit(channel)
    }

    /**
     * A provider registered after this call gets preInit but no init unless doInit runs again, and
     * a second call initialises every provider twice.
     */
    fun doInit(channel: String?) {
        list.forEach {
            it.init(channel)
        }
    }

    /**
     * Empty because providers receive preInit directly from registerAnalytics.
     */
    override fun preInit(channel: String?) {
    }

    /**
     * Only logs, and forwards nothing; doInit is the path that reaches the providers.
     */
    override fun init(channel: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
    }

    override fun login(uid: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.login(uid)
        }
    }

    override fun register(uid: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.register(uid)
        }
    }

    override fun payOrder(amount: Int) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        // Logging happens before this check, so a payOrder(5) is logged and then dropped, while
        // payOrder(6) reaches every provider.
        if (amount < 6) {
            return
        }
        list.forEach {
            it.payOrder(amount)
        }
    }

    override fun createRole(roleId: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.createRole(roleId)
        }
    }

    override fun consumeGameCoin(amount: Int, name: String) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.consumeGameCoin(amount, name)
        }
    }

    override fun passGate(name: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.passGate(name)
        }
    }

    override fun roleLevelUp(roleId: String?, level: Int) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.roleLevelUp(roleId, level)
        }
    }

    override fun roleVipLevelUp(roleId: String?, vipLevel: Int) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.roleVipLevelUp(roleId, vipLevel)
        }
    }

    /**
     * Activity and name pass through unchanged, nulls included; each provider handles null itself.
     */
    override fun resume(activity: Activity?,name: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.resume(activity, name)
        }
    }

    override fun pause(activity: Activity?,name: String?) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.pause(activity, name)
        }
    }

    override fun appKill() {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.appKill()
        }
    }

    override fun onOAID(oaid: String) {
        if (DEBUG) {
            val stackTraceElement = Thread.currentThread().stackTrace
            val methodName = stackTraceElement[1].methodName
            showLog(methodName)
        }
        list.forEach {
            it.onOAID(oaid)
        }
    }

    /**
     * Logs at error level under the Analytics tag.
     */
    private fun showLog(methodName: String) {
        Log.e(TAG, methodName)
    }

    /**
     * Unlike the event methods above, this one and the two after it forward without logging, even
     * with DEBUG set.
     */
    override fun onPrivacy(state: Int) {
        list.forEach {
            it.onPrivacy(state)
        }
    }

    /**
     * The three arguments are passed on unchanged to every provider.
     */
    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        results: IntArray
    ) {
        list.forEach {
            it.onPermissionResult(requestCode, permissions, results)
        }
    }

    override fun onMainActivity(activity: Activity) {
        list.forEach {
            it.onMainActivity(activity)
        }
    }
}
