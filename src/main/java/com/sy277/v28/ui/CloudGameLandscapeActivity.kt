package com.sy277.v28.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

/** Cloud play of a game drawn in landscape. */
class CloudGameLandscapeActivity : HSCloudGameActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun startGame(context: Context, gameid: Int) {
            val intent = Intent(context, CloudGameLandscapeActivity::class.java)
                .putExtra(EXTRA_GAME_ID, gameid)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
