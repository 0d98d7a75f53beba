/*
 * Draws the games and gifts page in Compose. The selected tab is a remembered int seeded from the
 * "type" argument. It picks which of two PagedListVM view models feeds the title, rows, empty
 * state and load-more hook. A tab change re-runs the LaunchedEffect, which refreshes the newly
 * chosen model. PlayedGamesVM loads a single page, while MyCardsVM pages by page number and
 * pageSize.
 */
package com.sy277.app.core.view.user.welfare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeInt
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.pages.game.sw.ClipBoardUtils
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.gameName
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.app2.jp.pages.welfare.welfareTime
import com.sy277.app1.view.GameDetailFragment
import com.sy277.jp.c6
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * The user's games and gifts in two tabs: 0 the games played (recently_played; a tap opens the
 * game), 1 the gift cards taken (user_card_list, 12 a page; the code can be copied).
 */
class GameWelfareFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        // With no arguments this falls back to 0. remember keeps the tab across recompositions
        // only, not across a configuration change.
        val tab = remember { mutableIntStateOf(arguments?.getInt(KEY_TYPE) ?: 0) }
        // Both view models are obtained up front, so each keeps its own list while the other tab
        // is shown.
        val games: PlayedGamesVM = viewModel()
        val cards: MyCardsVM = viewModel()
        // Only 1 means the cards tab; any other value, for example 2, shows the games tab.
        val title = if (tab.intValue == 1) str(R.string.welfare_my_cards) else str(R.string.welfare_my_games)
        val vm = if (tab.intValue == 1) cards else games
        WelfarePage(
            title, ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            item {
                Row(Modifier.fillMaxWidth().height(44.dp).background(white)) {
                    listOf(R.string.welfare_my_games, R.string.welfare_my_cards).forEachIndexed { i, res ->
                        Box(
                            Modifier
                                .weight(1f)
                                .height(44.dp)
                                .click(tab.intValue != i) { tab.intValue = i },
                            contentAlignment = Alignment.Center
                        ) {
                            T5(str(res), 15f, if (tab.intValue == i) cff4f5b else c6)
                        }
                    }
                }
            }
            if (tab.intValue == 1) {
                items(cards.list.size) { i -> CardRow(cards.list[i]) }
            } else {
                items(games.list.size) { i -> GameRow(games.list[i]) }
            }
        }
        // Keyed on the tab, this runs on first composition and on every tab change. Switching back
        // to a tab reloads its list from the start.
        LaunchedEffect(tab.intValue) { vm.refresh() }
    }

    @Composable
    private fun GameRow(g: JsonObject) {
        WelfareRow(g.gameName(), icon = g.text("gameicon")) {
            // A missing gameid becomes 0, and a missing game_type becomes 1.
            val gameid = g.safe("gameid")?.safeInt(0) ?: 0
            start(GameDetailFragment.newInstance(gameid, g.safe("game_type")?.safeInt(1) ?: 1))
        }
    }

    @Composable
    private fun CardRow(c: JsonObject) {
        // An empty card code turns the copy button off. The code is also shown at the row's end.
        val code = c.text("card")
        WelfareRow(
            c.text("cardname"), c.gameName() + "  " + welfareTime(c.text("addtime")),
            icon = c.text("gameicon"),
            end = code,
            button = str(R.string.fuzhi),
            buttonOn = code.isNotEmpty(),
            onButton = { ClipBoardUtils.copyTxt(requireContext(), code, true) }
        )
    }

    companion object {
        private const val KEY_TYPE = "type"

        /** 0 the games played, 1 the gift cards taken. */
        @JvmStatic
        fun newInstance(type: Int): GameWelfareFragment {
            // The type goes into the arguments so that Content can read it back through KEY_TYPE.
            return GameWelfareFragment().apply { arguments = bundleOf(KEY_TYPE to type) }
        }
    }
}

class PlayedGamesVM : PagedListVM<JsonObject>() {
    override suspend fun load(page: Int): List<JsonObject>? {
        // Any page after the first returns an empty list without a request; recently_played is
        // fetched only for page 1.
        if (page > 1) return emptyList()
        val br = welfarePost("api" to "recently_played")
        // A failed reply yields null; a successful one yields the data objects.
        return if (br.isOk()) br.dataObjects() else null
    }
}

class MyCardsVM : PagedListVM<JsonObject>() {
    override suspend fun load(page: Int): List<JsonObject>? {
        // page and pageSize are sent as strings. With a pageSize of 12, page 2 asks for the 13th
        // to 24th cards.
        val br = welfarePost("api" to "user_card_list", "page" to page.toString(), "pagecount" to pageSize.toString())
        return if (br.isOk()) br.dataObjects() else null
    }
}
