/*
 * Entry activity for URI requests. It reads the request fields as query parameters of the Intent
 * data, both on creation and on new Intents, and dispatches them through BaseSdkActivity.
 */
package com.sy277.sdk

import android.content.Intent
import android.os.Bundle
import com.sy277.app.config.AppStatusManager

class TssSdkSchemaActivity : BaseSdkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL)
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun handleIntent(i: Intent) {
        val uri = i.data
        if (uri == null) {
            finish()
            return
        }

        // Here a missing type becomes an empty string and still reaches handleJump, which opens
        // game detail if the user check passes. A gameid that is absent or not a number becomes 0.
        val type = uri.getQueryParameter("type") ?: ""
        val gamename = uri.getQueryParameter("gamename") ?: ""
        val from = uri.getQueryParameter("from") ?: ""
        val pkg = uri.getQueryParameter("pkg") ?: ""
        val gameid = uri.getQueryParameter("gameid")?.toIntOrNull() ?: 0

        if (type == "login") return handleLogin(gameid, gamename, pkg)
        val user = uri.getQueryParameter("user") ?: "{}"
        val data = uri.getQueryParameter("data") ?: "{}"
        handleJump(type, user, data, gameid, from, pkg)
    }

}
