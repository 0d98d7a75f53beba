package com.sy277.v26.vm

import androidx.compose.runtime.mutableStateListOf
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.game.ComposeBookVo
import com.sy277.app1.model.game.GameBookGroupVo
import com.sy277.app1.model.game.GameFirstGroupVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.vm.BaseJPVM
import com.sy277.v26.compose.ComposeNewGameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the new-games screen: the bookable games (yyList, one row per game, the date label on
 * the first game of each date) and the games first released lately (sfList, by date).
 */
class NewGameViewModel : BaseJPVM() {

    val yyList = mutableStateListOf<ComposeBookVo>()
    val sfList = mutableStateListOf<GameFirstGroupVo>()

    /** Loads the first released games (gamelist_first, first page) once. */
    fun xysf() {
        if (sfList.isNotEmpty()) return
        launch({
            val map = newMap().apply {
                put("api", "gamelist_first")
                put("page", "1")
                put("pagecount", "12")
            }
            val groups = JPApiHelper.apiCall<List<GameFirstGroupVo>>(map)?.data ?: return@launch
            withContext(Dispatchers.Main) {
                sfList.clear()
                sfList.addAll(groups.filter { !it.list.isNullOrEmpty() })
            }
        })
    }

    /**
     * Loads the bookable games (game_reserve_list, all games, the first 50), replacing the list
     * shown.
     */
    fun getXinYouYuYueList() {
        launch({
            val map = newMap().apply {
                put("api", "game_reserve_list")
                put("mine", "0")
                put("page", "1")
                put("pagecount", "50")
            }
            val groups = JPApiHelper.apiCall<List<GameBookGroupVo>>(map)?.data ?: return@launch
            val rows = mutableListOf<ComposeBookVo>()
            groups.forEach { group ->
                group.list.orEmpty().forEachIndexed { i, game ->
                    val item = ComposeBookVo.Item()
                    item.gameid = game.gameid.toString()
                    item.game_type = game.game_type.toString()
                    item.gameicon = game.gameicon
                    item.gamename_a = game.gamename
                    item.genre_str = game.genre_str
                    item.reserve_count = game.reserve_count
                    item.status = game.status
                    rows.add(ComposeBookVo(if (i == 0) group.time_lable ?: "" else "", item))
                }
            }
            withContext(Dispatchers.Main) {
                yyList.clear()
                yyList.addAll(rows)
            }
        })
    }

    /**
     * Books the game at index, or cancels its booking (game_reserve); a released game (status 10)
     * opens its page instead. The row shows the new state.
     */
    fun bookGame(index: Int) {
        val row = yyList.getOrNull(index) ?: return
        val item = row.item
        if (item.status == 10) {
            ComposeNewGameActivity.goGameDetail(item.gameid, item.game_type)
            return
        }
        launch({
            val map = newMap().apply {
                put("api", "game_reserve")
                put("gameid", item.gameid ?: "")
            }
            val rr = JPApiHelper.apiCall<GameAppointmentOpVo.DataBean>(map) ?: return@launch
            withContext(Dispatchers.Main) {
                if (!rr.isOk()) {
                    rr.msg?.let { ToastT.error(it) }
                    return@withContext
                }
                when (rr.data?.op) {
                    "reserve" -> {
                        item.status = 1
                        item.reserve_count += 1
                    }
                    "cancel" -> {
                        item.status = 0
                        if (item.reserve_count > 0) item.reserve_count -= 1
                    }
                }
                val at = yyList.indexOf(row)
                if (at >= 0) yyList[at] = ComposeBookVo(row.title, item)
            }
        })
    }
}
