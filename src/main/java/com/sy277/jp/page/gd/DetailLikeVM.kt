/*
 * Holds a game list split by createPages into pages and exposes one page at a time in a snapshot
 * list that Compose observes; init must run before changePage, which steps to the next page and
 * wraps to the first.
 */
package com.sy277.jp.page.gd

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.sy277.app.core.data.model.game.GameInfoVo

class DetailLikeVM: ViewModel() {
    val page: SnapshotStateList<GameInfoVo> =  mutableStateListOf<GameInfoVo>()
    var pageIndex = 0
    val pageSize: MutableIntState = mutableIntStateOf(0)
    private val pages = arrayListOf<List<GameInfoVo>>()
    fun init(list: List<GameInfoVo>){
        val _page = createPages(list.toMutableList())
        this.pages.clear()
        this.pages.addAll(_page)
        page.clear()
        page.addAll(this.pages[0])
        pageIndex = 0
        pageSize.intValue = this.pages.size
    }
    fun changePage(){
        val next = pageIndex + 1
        // With 3 pages, index 2 gives next 3, which wraps to 0.
        pageIndex = if (next >= pageSize.intValue) 0 else next
        println("${pages.size} = $next = $pageIndex")
        page.clear()
        page.addAll(pages[pageIndex])
    }
}
