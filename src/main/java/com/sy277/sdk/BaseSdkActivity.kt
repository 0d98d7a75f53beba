/*
 * Serves as a short-lived bridge for the SDK entry activities. A subclass parses the request and
 * calls handleLogin or handleJump. handleLogin starts the auth activity and passes its outcome
 * back to the caller. handleJump checks the user through SdkVM, then opens a jump target or a game
 * detail screen. Every completed path finishes this activity.
 */
package com.sy277.sdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.sy277.app.config.AppStatusManager
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.view.GameDetailFragment
import com.sy277.sdk.auth.YqSDKAuthActivity

abstract class BaseSdkActivity : ComponentActivity() {

    val sdkVM: SdkVM by viewModels()

    /**
     * Only result code 43981 is handled. Any other code, or a result with no Intent, leaves this
     * activity open without setting a result.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            43981 -> {
                val data = it.data ?: return@registerForActivityResult
                val state = data.getBooleanExtra("state", false)
                if (state) {
                    val uid = data.getIntExtra("uid", 0)
                    val token = data.getStringExtra("token") ?: ""
                    authSuccess(uid, token)
                } else {
                    val error = data.getStringExtra("error") ?: "未知错误"
                    authFailure(error)
                }
            }
        }
    }


    fun handleJump(type: String, user: String, data: String, gameid: Int, from: String, pkg: String) {
        // finish runs in the callback whether or not the user check passed, and on failure nothing
        // is opened. Type "jump" hands data to AppJumpAction. Any other type opens
        // GameDetailFragment, with the flag true only for "download".
        sdkVM.initJump(user, gameid, pkg, from) { success ->
            if (success) {
                if (type == "jump") {
                    val action = AppJumpAction(this)
                    action.jumpAction(data)
                } else {
                    val fragment = GameDetailFragment.newInstance(gameid, type == "download")
                    FragmentHolderActivity.startFragmentInActivity(this, fragment)
                }
            }
            finish()
        }
    }

    fun handleLogin(gameid: Int, gamename: String, pkg: String) {
        val intent = Intent(this, YqSDKAuthActivity::class.java).apply {
            putExtra("game_id", gameid)
            putExtra("game_name", gamename)
        }
        loginLauncher.launch(intent)
    }


    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            HorizontalPager(state = rememberPagerState { 2 }) { }
        }
    }

    /**
     * Both subclasses call this from onCreate and onNewIntent. They route to handleLogin or
     * handleJump, or finish when the request has no usable source.
     */
    abstract fun handleIntent(i: Intent)


    // 授权成功调这个回调
    private fun authSuccess(uid: Int, token: String) {
        val data = Intent().apply {
            putExtra("state", true)
            putExtra("uid", uid)
            putExtra("token", token)
        }
        // Both outcomes use result code 801. Success and failure are told apart by the boolean
        // state extra, the same key read back from the auth activity.
        setResult(801, data)
        finish()
    }

    // 授权失败调这个回调
    private fun authFailure(error: String) {
        val data = Intent().apply {
            putExtra("state", false)
            putExtra("error", error)
        }
        setResult(801, data)
        finish()
    }


}
