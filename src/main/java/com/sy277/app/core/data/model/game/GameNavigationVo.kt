package com.sy277.app.core.data.model.game

/** A genre of the classification page. */
class GameNavigationVo {
    var genre_id: Int = 0
    var genre_name: String? = null
    var type: Int = 0
}
