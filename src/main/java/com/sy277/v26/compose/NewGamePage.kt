/*
 * Builds the new-games screen around one NewGameViewModel: a title bar whose back action finishes
 * the activity, two tabs, and below them either BookScreen or FirstReleaseScreen, picked by a
 * remembered page index. FirstReleaseScreen lists vm.sfList as date headers, each followed by its
 * games, and asks the view model to load the list when it enters composition. Tapping a game goes
 * through ComposeNewGameActivity.goGameDetail.
 */
package com.sy277.v26.compose

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app1.AppModel
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.home.xinyou.XyItemTitle
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C80
import com.sy277.jp.cMain
import com.sy277.jp.component.GameItem
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v26.vm.NewGameViewModel

/**
 * The new-games screen: its two pages, the bookable games (BookScreen) and the games first
 * released lately, chosen by tabs; it opens on AppModel's new-game page index.
 */
@Composable
fun NewGamePage(vm: NewGameViewModel = viewModel()) {
    val activity = LocalActivity.current
    // Any stored index other than 1 opens page 0. remember keeps the choice across recompositions
    // but does not save it across configuration changes.
    val page = remember { mutableIntStateOf(if (AppModel.getNewGamePageIndex() == 1) 1 else 0) }
    Column(
        Modifier
            .fillMaxSize()
            .background(white)
    ) {
        StatusBar(white)
        TitleBar(I18nHelper.getStr(R.string.xinyou), { activity?.finish() })
        Row(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            // The list order fixes the page numbers: index 0 is the bookable tab and index 1 is
            // the first-release tab, matching the branch below.
            listOf(R.string.xinyouyuyue, R.string.new_game_first).forEachIndexed { i, title ->
                Box(
                    Modifier
                        .weight(1f)
                        .height(40.dp)
                        .click { page.intValue = i },
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(title), 15f,
                        if (page.intValue == i) cMain else C80,
                        isBold = page.intValue == i
                    )
                }
            }
        }
        // Only the chosen page is composed, so returning to the first-release page reruns its
        // LaunchedEffect; xysf then returns early once sfList holds data.
        if (page.intValue == 0) {
            BookScreen(vm)
        } else {
            FirstReleaseScreen(vm)
        }
    }
}

/** The games first released lately, under their date labels; a tap opens a game's page. */
@Composable
fun FirstReleaseScreen(vm: NewGameViewModel) {
    val groups = vm.sfList
    LazyColumn(Modifier.fillMaxSize()) {
        // Header keys use a "t_" prefix and game keys a "g_" prefix, so they cannot clash. For
        // example, "g_2_0" is the first game of the third group.
        groups.forEachIndexed { g, group ->
            item(key = "t_$g") { XyItemTitle(group.time_lable ?: "") }
            val games = group.list.orEmpty()
            items(games.size, key = { "g_${g}_$it" }) {
                val vo = games[it]
                GameItem(vo, Modifier.padding(horizontal = 11.5.dp, vertical = 5.dp).height(84.dp)) {
                    ComposeNewGameActivity.goGameDetail(vo.gameid, vo.game_type)
                }
            }
        }
    }
    LaunchedEffect(Unit) {
        vm.xysf()
    }
}
