package com.sy277.sdk.auth

import android.os.Handler
import android.os.Looper
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Reads the change_token reply for YqSDKAuthViewModel.transToken. A reply with state "ok" and a
 * token in data ({"state":"ok","data":{"uid":..,"token":".."}}) goes to cb on the main thread,
 * with data's uid or, without one, the account's. Anything else (no reply, another state, no
 * token) shows the auth screen's error dialog with the reply's msg.
 */
class TransTokenCallback(
    private val vm: YqSDKAuthViewModel,
    private val cb: (Int, String) -> Unit
) : Callback {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        fail(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use { it.body?.string() }
        } catch (e: IOException) {
            null
        }
        if (body.isNullOrEmpty()) {
            fail(null)
            return
        }
        try {
            val json = JSONObject(body)
            val data = json.optJSONObject("data")
            val token = data?.optString("token", "") ?: ""
            if (json.optString("state") == "ok" && token.isNotEmpty()) {
                val uid = data?.optInt("uid", vm.bean.uid) ?: vm.bean.uid
                mainHandler.post { cb(uid, token) }
            } else {
                fail(json.optString("msg", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fail(null)
        }
    }

    private fun fail(msg: String?) {
        mainHandler.post {
            vm.error.value = if (msg.isNullOrEmpty()) I18nHelper.getStr(R.string.sdk_auth_token_failed) else msg
            vm.state.value = false
        }
    }
}
