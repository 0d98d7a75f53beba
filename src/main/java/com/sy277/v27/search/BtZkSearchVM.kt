package com.sy277.v27.search

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.vm.BaseJPVM

/**
 * State of a BT-game or 0.1-discount search (btSearchRequest, zk01SearchRequest): the games found
 * so far, whether nothing was found, whether the last page was reached, and the hint shown.
 */
class BtZkSearchVM : BaseJPVM() {
    val list = mutableStateListOf<GameInfoVo>()
    val isEmpty = mutableStateOf(false)
    val noMore = mutableStateOf(false)
    val tips = mutableStateOf("")
}
