package com.sy277.v27.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C2
import com.sy277.jp.C80
import com.sy277.jp.CC
import com.sy277.jp.CF3
import com.sy277.jp.CFF5342
import com.sy277.jp.RCS15
import com.sy277.jp.cMain
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * The search screen: the keyword field with back and search, then either the start panels
 * (history, hot words, what others search, hot games) or the results of the chosen type (1 games,
 * 2 cards, 3 activities, 4 servers), paged 12 at a time, with the recommended games when nothing
 * matches.
 */
@Composable
fun SearchPage(vm: SearchVM) {
    val activity = LocalActivity.current
    Column(
        Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(40.dp)
                    .click { activity?.finish() }
                    .padding(10.dp)
            )
            Box(
                Modifier
                    .weight(1f)
                    .height(34.dp)
                    .background(white, RCS15)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                val hint = vm.hintTextState.value
                AndroidView(
                    factory = { ctx ->
                        EditText(ctx).apply {
                            background = null
                            setPadding(0, 0, 0, 0)
                            textSize = 14f
                            setSingleLine()
                            imeOptions = EditorInfo.IME_ACTION_SEARCH
                            doAfterTextChanged {
                                vm.searchKeyWord = it?.toString()?.trim() ?: ""
                                // Clearing the field brings back the start panels.
                                if (vm.searchKeyWord.isEmpty()) {
                                    vm.clearInput()
                                    vm.showState.value = true
                                }
                            }
                            setOnEditorActionListener { _, actionId, event ->
                                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                                    event?.keyCode == KeyEvent.KEYCODE_ENTER
                                ) {
                                    doSearch(vm)
                                    true
                                } else false
                            }
                            SearchEditor.edit = this
                        }
                    },
                    update = { it.hint = hint },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            T(
                I18nHelper.getStr(R.string.search_action), 15f, cMain,
                Modifier
                    .click { doSearch(vm) }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
        if (vm.showState.value) {
            StartPanels(vm)
        } else {
            Results(vm)
        }
    }
    LaunchedEffect(Unit) {
        vm.initData()
    }
}

/** Searches what was typed (or the hint when nothing was); a typed keyword joins the history. */
private fun doSearch(vm: SearchVM) {
    if (vm.searchKeyWord.isNotEmpty()) vm.addHistory(vm.searchKeyWord)
    vm.searchClick()
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun StartPanels(vm: SearchVM) {
    LazyColumn(Modifier.fillMaxSize()) {
        if (vm.history.isNotEmpty()) {
            item(key = "history_title") { HistoryTitle(vm) }
            item(key = "history") {
                FlowRow(
                    Modifier.padding(horizontal = 7.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    vm.history.forEach { ClickHistoryItem(it, vm.deleteState.value, vm) }
                }
            }
        }
        if (vm.hots.isNotEmpty()) {
            item(key = "hot_title") { SectionTitle(vm.title1.value) }
            item(key = "hot") {
                FlowRow(
                    Modifier.padding(horizontal = 7.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    vm.hots.forEach { ClickSearchItem(it.title ?: "", it.hot == 1, null, vm) }
                }
            }
        }
        gameSection(this, "guests", vm.title2.value, vm.guests, vm)
        gameSection(this, "games", vm.title3.value, vm.games, vm)
    }
}

private fun gameSection(scope: LazyListScope, key: String, title: String, list: List<GameInfoVo>, vm: SearchVM) {
    if (list.isEmpty()) return
    scope.item(key = "${key}_title") { SectionTitle(title) }
    scope.items(list.size, key = { "${key}_$it" }) { SearchResultGame(list[it], vm) }
}

@Composable
private fun SectionTitle(title: String) {
    TB(title, 15f, C2, Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
}

/** The history title; in delete mode it offers clearing everything and leaving the mode. */
@Composable
private fun HistoryTitle(vm: SearchVM) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        T(I18nHelper.getStr(R.string.code_68a823e2), 15f, C2, Modifier.weight(1f), true)
        if (vm.deleteState.value) {
            T(
                I18nHelper.getStr(R.string.code_68a823e3), 12f, C80,
                Modifier
                    .click { vm.clearHistory() }
                    .padding(12.dp)
            )
            Box(
                Modifier
                    .height(12.dp)
                    .width(0.5.dp)
                    .background(CC)
            )
            T(
                I18nHelper.getStr(R.string.code_68a823e4), 12f, CFF5342,
                Modifier
                    .click { vm.deleteState.value = false }
                    .padding(12.dp)
            )
        } else {
            Image(
                painterResource(R.mipmap.ic_game_search_delete), null,
                Modifier
                    .size(32.dp)
                    .click { vm.deleteState.value = true }
                    .padding(6.dp)
            )
        }
    }
}

@Composable
private fun Results(vm: SearchVM) {
    val type = vm.searchType.intValue
    val tabs = listOf(
        1 to R.string.search_tab_game,
        2 to R.string.search_tab_card,
        3 to R.string.search_tab_activity,
        4 to R.string.search_tab_server
    )
    Row(
        Modifier
            .fillMaxWidth()
            .background(white)
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEach { (t, title) ->
            Box(
                Modifier
                    .weight(1f)
                    .click {
                        if (vm.searchType.intValue != t) {
                            vm.searchType.intValue = t
                            vm.tabClick()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                T(I18nHelper.getStr(title), 14f, if (t == type) cMain else C80, isBold = t == type)
            }
        }
    }
    LazyColumn(Modifier.fillMaxSize(), state = vm.listState) {
        val tips = vm.tips.value
        if (tips.isNotBlank()) item(key = "tips") { SearchResultTips(tips) }
        if (type == 1 && vm.zdyGames.isNotEmpty()) {
            items(vm.zdyGames.size, key = { "zdy_$it" }) { ZdySearchResultGame(vm.zdyGames[it], vm) }
        }
        if (vm.resultState.value) {
            val list = vm.results1
            items(list.size, key = { "r_$it" }) {
                when (type) {
                    2 -> SearchResultCard(list[it], vm)
                    4 -> SearchResultServer(list[it], vm)
                    else -> SearchResultGame(list[it], vm)
                }
            }
            if (list.isNotEmpty()) {
                if (vm.noMore.value) {
                    item(key = "end", content = searchResultTipsItem)
                } else {
                    item(key = "more_${list.size}") {
                        // Reaching the end of the list loads the next page.
                        LaunchedEffect(list.size) {
                            vm.page.intValue += 1
                            vm.loadMore()
                        }
                        Box(Modifier.fillMaxWidth().height(40.dp).background(Color.Transparent))
                    }
                }
            }
        } else {
            gameSection(this, "none", vm.title3.value, vm.noResult, vm)
        }
    }
}
