package com.sy277.app2.jp.pages.welfare

import com.google.gson.JsonObject

/**
 * A list of games from one api (12 a page); each object has at least gameid, game_type, gamename
 * (or gamename_a) and gameicon.
 */
open class GameListVM : PagedListVM<JsonObject>() {
    open val api: String = ""

    override suspend fun load(page: Int): List<JsonObject>? {
        val br = welfarePost("api" to api, "page" to page.toString(), "pagecount" to pageSize.toString())
        return if (br.isOk()) br.dataObjects() else null
    }
}

/** A game's name in a reply: gamename, else gamename_a. */
fun JsonObject.gameName(): String = text("gamename").ifEmpty { text("gamename_a") }

/**
 * A page listing the games of [vm] (icon, name, the game's text under it); a tap opens the game
 * through [open] with its id and type.
 */
@androidx.compose.runtime.Composable
fun GameListPage(title: String, vm: GameListVM, onBack: () -> Unit, open: (Int, Int) -> Unit) {
    WelfarePage(
        title, onBack,
        empty = vm.list.isEmpty() && vm.noMore.value,
        onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
    ) {
        items(vm.list.size) { i ->
            val g = vm.list[i]
            WelfareRow(g.gameName(), g.text("desc"), icon = g.text("gameicon")) {
                open(g.text("gameid").toIntOrNull() ?: 0, g.text("game_type").toIntOrNull() ?: 1)
            }
        }
    }
    androidx.compose.runtime.LaunchedEffect(Unit) { vm.refresh() }
}
