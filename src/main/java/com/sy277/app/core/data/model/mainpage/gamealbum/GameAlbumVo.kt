package com.sy277.app.core.data.model.mainpage.gamealbum

/** A game album (collection) in a hot-games block (tp_type 2). */
class GameAlbumVo {
    var id: Int = 0
    var title: String? = null
    var pic: String? = null
}
