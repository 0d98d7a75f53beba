package com.sy277.app1.view

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.v23.ApkInfo

/**
 * The game's install package as stored in DBUtils.getApkInfoBox(), keyed by its game id; missing
 * texts become empty.
 */
fun GameInfoVo.toApkInfo(): ApkInfo = ApkInfo(
    id = gameid.toLong(),
    gameName = gamename_a ?: "",
    gameIcon = gameicon ?: "",
    packageName = client_package_name ?: "",
    gameType = game_type,
    downloadUrl = game_download_url ?: "",
)
