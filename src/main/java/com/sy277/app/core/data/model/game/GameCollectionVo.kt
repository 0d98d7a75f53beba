package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * Reply of a game collection (游戏合集) page: the collection's title and header picture, and one
 * page of its games.
 */
class GameCollectionVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var title: String? = null
        var pic: String? = null
        var list: MutableList<GameInfoVo>? = null
    }
}
