/*
 * Keeps one app-wide OkHttp WebSocket to the push server, dispatches its JSON frames by type and
 * keeps the connection alive. connect() opens a socket with a fresh InnerWebSocketListener. The
 * listener parses each frame with WsBase and the payload models, answers pings, acknowledges coin
 * log ids, and drives FloatLayoutManager and the message badge. The webSocket field is the shared
 * state: onClosed and onFailure clear it and call reConnected, which retries every five seconds
 * while a user is logged in.
 */
package com.sy277.app2.ws

import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.sy277.app.AppBuildConfig
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.float_.FloatLayoutManager
import com.sy277.app2.ws.model.WsBase
import com.sy277.app2.ws.model.WsCoin
import com.sy277.app2.ws.model.WsConnect
import com.sy277.app2.ws.model.WsInit
import com.sy277.app2.ws.model.WsInitBean
import com.sy277.app2.ws.model.WsResolve
import com.sy277.app2.ws.model.WsResolveLog
import com.sy277.v26.widget.HeaderNavigationLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorvinix.http.HttpHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketManager private constructor() {
    private val client = OkHttpClient.Builder()
        .addInterceptor(HttpHelper.apiHostInterceptor)
        .pingInterval(15, TimeUnit.SECONDS)
        .build()
    /**
     * Null means there is no socket: before connect, after disconnect, or after the current socket
     * closed or failed. isConnected and the retry loop both test it.
     */
    private var webSocket: WebSocket? = null
    private var listener: InnerWebSocketListener? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Created on first access through Holder, so every caller shares one client, one socket
        // and one coroutine scope.
        val instance: WebSocketManager by lazy { Holder.instance }
        private const val TAG = "WebSocketManager"
        private const val WSS_URL = "wss://ws.example/ws"
    }

    private object Holder {
        val instance = WebSocketManager()
    }

    fun connect() {
        if (webSocket != null) {
            disconnect() // 先断开已有连接
        }
        listener = InnerWebSocketListener()
        val request = Request.Builder()
            .url(WSS_URL)
            .build()
        // This returns at once while the handshake runs in the background. The field is therefore
        // non-null before onOpen, which also ends the reconnect loop after a single call.
        webSocket = client.newWebSocket(request, listener!!)
        Log.d(TAG, "WebSocket 正在连接...");
    }

    /**
     * The message is dropped silently when no socket exists.
     */
    fun sendMsg(msg: String) {
        webSocket?.send(msg)
    }


    /**
     * Tells the server that this uid is leaving; the socket itself stays open until disconnect is
     * called.
     */
    fun logout(uid: Int) {
        sendMsg(JsonObject().apply {
            this.addProperty("type", "close")
            this.add("data", JsonObject().apply {
                this.addProperty("uid", uid)
            })
        }.toString())
    }

    /**
     * cancel drops the socket without a close handshake. Because the field is cleared here, a
     * later callback from the cancelled socket fails the identity check and does not reconnect.
     */
    fun disconnect() {
        webSocket?.cancel()
        webSocket = null
        listener = null
        Log.d(TAG, "WebSocket 已断开")
    }

    /**
     * Returns true from connect until a close, failure or disconnect, including while the
     * handshake is still pending.
     */
    fun isConnected(): Boolean {
        return webSocket != null
    }

    /**
     * Each loop waits 5 s and then calls connect, which sets webSocket and ends the loop. If that
     * attempt fails, onFailure clears the field and calls this again. Example: with the server
     * down, attempts come at about 5 s, 10 s and 15 s, and they stop once userInfo becomes null.
     */
    private fun reConnected() {
        if (webSocket == null) {
            webSocket = null
            scope.launch(Dispatchers.IO) {
                while (webSocket == null && UserInfoModel.getInstance().userInfo != null) {
                    delay(5000)
                    connect()
                }
            }
        }
    }

    private inner class InnerWebSocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            Log.d(TAG, "WebSocket 连接成功")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Log.d(TAG, "收到消息: $text")
            val wsBase = WsBase.parse(text)
            when (wsBase.type) {
                "ping" -> {
                    // This is the application-level heartbeat reply, separate from OkHttp's own
                    // ping frames.
                    sendMsg("{\"type\":\"pong\"}")
                }

                "message_ptb_history", "message_flb_history", "message_ptb", "message_flb" -> {
                    //获得金币和福利币
                    val coinBean = WsCoin.parse(wsBase.data)
                    Log.e("123", "fresh444")
                    // Live credits refresh the user's balance; history replays skip the refresh.
                    if (!wsBase.type.contains("_history")) {
                        UserInfoModel.getInstance().freshUser()
                    }

                    // Only a non-blank, all-digit log id is acknowledged: "123" is answered, while
                    // "12a" is not.
                    if (coinBean.logId.isNotBlank() && TextUtils.isDigitsOnly(coinBean.logId)) {
                        // 返回接收状态
                        sendMsg(WsResolve(WsResolveLog(coinBean.logId)).toJson())
                    }
                    // ptb_history shows reward type 2, live ptb shows a recharge success, and both
                    // flb types show reward type 1.
                    when (wsBase.type) {
                        "message_ptb_history" -> {
                            FloatLayoutManager.rewardGet(2)
                        }

                        "message_ptb" -> {
                            FloatLayoutManager.rechargeSuccess()
                        }

                        else -> {
                            FloatLayoutManager.rewardGet(1)
                        }
                    }
                }

                "message_unclaim" -> {
                    val coinBean = WsCoin.parse(wsBase.data)

                    // This is the unclaimed amount, passed straight to the float layout; an absent
                    // value arrives as zero.
                    val puntb = coinBean.value

                    FloatLayoutManager.getTodoGetReward(puntb)

                    if (coinBean.logId.isNotBlank() && TextUtils.isDigitsOnly(coinBean.logId)) {
                        // 返回接收状态
                        sendMsg(WsResolve(WsResolveLog(coinBean.logId)).toJson())
                    }
                }

                "message_notice" -> {
                    FloatLayoutManager.messageGet()
                    // The badge count is capped: 98 becomes 99, and 99 stays 99.
                    if (HeaderNavigationLayout.messageCount.value < 99) {
                        HeaderNavigationLayout.messageCount.value++
                    }
                }

                "connect" -> {
                    val connectBean = WsConnect.parse(wsBase.data)
                    // A blank client id means the frame is ignored.
                    if (connectBean.clientId.isNotBlank()) {
                        val userInfo = UserInfoModel.getInstance().userInfo
                        if (userInfo == null) {
                            // With no logged-in user the socket is dropped, and because disconnect
                            // clears the field, no reconnect follows.
                            disconnect()
                        } else {
                            // Binds this connection's client id to the user's uid and tgid,
                            // together with the app update id.
                            sendMsg(
                                WsInit(
                                    WsInitBean(
                                        userInfo.uid,
                                        connectBean.clientId,
                                        userInfo.tgid,
                                        AppBuildConfig.APP_UPDATE_ID
                                    )
                                ).toJson()
                            )
                        }
                    }
                }

                else -> {

                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Log.d(TAG, "WebSocket 连接关闭")
            // Only the socket the manager currently holds triggers a reconnect; callbacks from a
            // socket replaced by connect or cleared by disconnect are ignored.
            if (this@WebSocketManager.webSocket === webSocket) {
                this@WebSocketManager.webSocket = null
                reConnected()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Log.e(TAG, "WebSocket 连接失败: ${t.message}")
            // This is the same identity check as in onClosed, so a failed old socket cannot start
            // a second retry loop.
            if (this@WebSocketManager.webSocket === webSocket) {
                this@WebSocketManager.webSocket = null
                reConnected()
            }
        }
    }


}
