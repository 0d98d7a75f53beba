package com.sy277.app2.jp.pages.game

import cn.cj.dl.model.DlTask
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.zip.ApkChannelHelper

/**
 * The download task of this game's APK, carrying the app's channel; missing texts become empty.
 */
fun GameInfoVo.toApkDlTask(): DlTask = DlTask(
    gameid.toLong(),
    game_download_url ?: "",
    client_package_name ?: "",
    game_type,
    gamename_a ?: "",
    gameicon ?: "",
    ApkChannelHelper.getChannelJson()
)
