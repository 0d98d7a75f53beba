package com.generic.sa.page.main.game.vm

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.generic.sa.ext.toastShort
import com.generic.sa.page.main.game.m.GameData
import com.sy277.app2.model.CommonHelper
import kotlinx.coroutines.launch

/**
 * State of the game detail page: the game, the scroll positions of its introduction sheet and
 * whether the age notice is open.
 */
class GameViewModel : ViewModel() {

    /** The game of the page; null until gameDetail has loaded it. */
    val gameData = mutableStateOf<GameData?>(null)

    /** True while the age / real-name notice is shown. */
    val realState = mutableStateOf(false)

    val detailPageState = ScrollState(0)
    val contentState = ScrollState(0)

    /** Loads the game's details (gameinfo) into gameData; a failed load leaves it as it was. */
    fun gameDetail(gameId: Int) {
        viewModelScope.launch {
            val info = try {
                CommonHelper.getGameInfo(gameId.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return@launch
            gameData.value = GameData().apply {
                gameid = info.gameid
                gamename = info.gamename
                gameicon = info.gameicon
                clientSize = info.client_size
                genreStr = info.genre_str
                couponAmount = info.coupon_amount?.toFloatOrNull()?.toInt()
                couponNum = info.coupon_num
                gameDescription = info.game_description
                gameDownloadUrl = info.game_download_url
                screenshot = info.screenshot
            }
        }
    }

    /**
     * Exchanges integral points for an account of the game. This app's server offers no such
     * exchange, so the exchange is refused: cb gets false and the user is told.
     */
    fun exchange(gameid: Int, integral: Int, intro: String, cb: (Boolean) -> Unit) {
        "兑换失败".toastShort()
        cb(false)
    }
}
