/*
 * Ties the WebSocket connection and the floating balance display to the process lifecycle and to
 * the logged-in user. When the app comes to the foreground, a pending disconnect is cancelled and
 * user info is observed. A non-null user updates FloatLayoutManager.flbFloat and connects the
 * WebSocket if needed, while a null user disconnects it. When the app goes to the background, the
 * observer is removed and a disconnect is scheduled for five minutes later. register() must be
 * called for any of this to run.
 */
package com.sy277.app2.ws

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.float_.FloatLayoutManager
import java.math.BigDecimal

class AppLifecycleManager : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This runnable is posted on the main looper when the app is stopped, and removed again in
     * onStart if the app returns before it fires.
     */
    private val backgroundTimeoutRunnable = Runnable {
        Log.d("AppLifecycle", "后台超过5分钟，断开 WebSocket")
        WebSocketManager.instance.disconnect()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d("AppLifecycle", "App 进入前台")
        handler.removeCallbacks(backgroundTimeoutRunnable) // 取消延迟断开
        // A new observer is added on every start. It receives the current LiveData value straight
        // away, so the connection state matches the present user as soon as the app returns to the
        // foreground.
        UserInfoModel.getInstance().userInfoLiveData.observe(owner) { userInfo ->
            userInfo?.let {
                // A missing benefits_coin shows as 0f, paired with an empty string.
                val benefits_coin: BigDecimal = userInfo.benefits_coin ?: BigDecimal.ZERO
                FloatLayoutManager.flbFloat.value = benefits_coin.toFloat() to ""
                if (!WebSocketManager.instance.isConnected())
                    WebSocketManager.instance.connect()
            } ?: WebSocketManager.instance.disconnect()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d("AppLifecycle", "App 进入后台")
        // Removing the observer here stops observers from piling up across repeated start/stop
        // cycles.
        UserInfoModel.getInstance().userInfoLiveData.removeObservers(owner)
        // The delay is 5 * 60 * 1000 = 300000 ms, which is five minutes.
        handler.postDelayed(backgroundTimeoutRunnable, (5 * 60 * 1000).toLong()) // 5分钟后断开
    }

    override fun onDestroy(owner: LifecycleOwner) {
        UserInfoModel.getInstance().userInfoLiveData.removeObservers(owner)
        super.onDestroy(owner)
        Log.d("AppLifecycle", "App 进程终结")
    }

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {
        private var instance: AppLifecycleManager? = null

        /**
         * The instance is created lazily on the first call, and that same instance is returned on
         * every later call.
         */
        private fun getInstance(): AppLifecycleManager {
            if (instance == null) {
                instance = AppLifecycleManager()
            }
            return instance!!
        }

        fun get(): AppLifecycleManager {
            return getInstance()
        }
    }
}
