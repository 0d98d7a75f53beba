package com.sy277.app.core.data.model.mainpage.gamealbum

/** A row of game albums in a hot-games block (tp_type 3). */
class GameAlbumListVo {
    var title: String? = null
    var list: MutableList<GameAlbumVo>? = null
}
