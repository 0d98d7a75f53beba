/*
 * Entry activity that reads its request from Intent extras, both on creation and when a new Intent
 * reaches a running instance, and dispatches it through BaseSdkActivity.
 */
package com.sy277.sdk

import android.content.Intent
import android.os.Bundle
import com.sy277.app.config.AppStatusManager

class TssSdkProxyActivity : BaseSdkActivity() {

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
        // A request without a type extra finishes at once. "login" goes to the auth flow, and any
        // other type is treated as a jump, with user and data defaulting to "{}".
        val type = i.getStringExtra("type") ?: run { finish(); return }
        var gameid = i.getIntExtra("gameid", 0)
        var pkg = i.getStringExtra("pkg") ?: ""
        var gamename = i.getStringExtra("gamename") ?: ""
        var from = i.getStringExtra("from") ?: ""
        if (type == "login") return handleLogin(gameid, gamename, pkg)
        val user = i.getStringExtra("user") ?: "{}"
        val data = i.getStringExtra("data") ?: "{}"
        handleJump(type, user, data, gameid, from, pkg)
    }

}
