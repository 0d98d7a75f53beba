package com.sy277.sdk

import android.content.Intent
import android.os.Bundle
import com.sy277.app.config.AppStatusManager

class TssSdkProxyActivity : BaseSdkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatusManager.getInstance().setAppStatus(1)
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun handleIntent(i: Intent) {
        val type = intent.getStringExtra("type") ?: run { finish(); return }
        var gameid = intent.getIntExtra("gameid", 0)
        var pkg = intent.getStringExtra("pkg") ?: ""
        var gamename = intent.getStringExtra("gamename") ?: ""
        var from = intent.getStringExtra("from") ?: ""
        if (type == "login") return handleLogin(gameid, gamename, pkg)
        val user = intent.getStringExtra("user") ?: "{}"
        val data = intent.getStringExtra("data") ?: "{}"
        handleJump(type, user, data, gameid, from, pkg)
    }

}
