package com.sy277.v28.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.model.CommonHelper
import com.sy277.app2.utils.I18nHelper
import com.volcengine.cloudgame.GamePlayConfig
import com.volcengine.cloudgame.VeGameEngine
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cloud play of one game (extra "gameid"): the stream of the game's cloud copy
 * (game_cloud_code_4) is drawn full screen through the Volcengine engine. The play is recorded in
 * the user's history when it starts; an error from the engine (no stream, a failed start) is shown
 * and ends the screen, as does a change of user while it is open. The orientation is the
 * subclass's.
 */
abstract class HSCloudGameActivity : AppCompatActivity(), IGamePlayerListener {

    private lateinit var container: FrameLayout
    private lateinit var status: TextView
    private var gameid = 0
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        container = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        status = TextView(this).apply {
            setTextColor(Color.WHITE)
            text = I18nHelper.getStr(R.string.zhunbeizhong)
        }
        container.addView(
            status,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(container)
        gameid = intent.getIntExtra(EXTRA_GAME_ID, 0)
        loginResult = false
        startPlay()
    }

    private fun startPlay() {
        val user = UserInfoModel.getInstance().userInfo
        if (user == null || gameid <= 0) {
            finish()
            return
        }
        lifecycleScope.launch {
            val game = withContext(Dispatchers.IO) {
                CommonHelper.getGameInfo(gameid.toString())
            }
            val code = game?.game_cloud_code_4
            if (game == null || code.isNullOrEmpty()) {
                onError(0, I18nHelper.getStr(R.string.cloud_game_unavailable))
                return@launch
            }
            withContext(Dispatchers.IO) {
                HistoryDbHelper().save(user.uid, gameid, game.gamename, game.gameicon)
            }
            val config = GamePlayConfig.Builder()
                .userId(user.uid.toString())
                .gameId(code)
                .roundId("${user.uid}_${System.currentTimeMillis()}")
                .container(container)
                .build()
            started = true
            VeGameEngine.getInstance().start(config, this@HSCloudGameActivity)
        }
    }

    override fun onPlaySuccess(
        roundId: String?,
        videoStreamProfileId: Int,
        extra: MutableMap<String, String>?,
        gameId: String?,
        reservedId: String?
    ) {
        status.text = ""
    }

    /**
     * The session could not start or ended with an error: the message is shown and the screen
     * closes.
     */
    override fun onError(code: Int, message: String?) {
        if (!message.isNullOrEmpty()) ToastT.error(message)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The session belongs to the user who started it.
        if (loginResult) {
            loginResult = false
            finish()
        }
    }

    override fun onDestroy() {
        if (started) VeGameEngine.getInstance().stop()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_GAME_ID = "gameid"

        /** Set when the logged-in user changes (login or logout) while a cloud game may be open. */
        private var loginResult = false

        @JvmStatic
        fun setLoginResult(changed: Boolean) {
            loginResult = changed
        }
    }
}
