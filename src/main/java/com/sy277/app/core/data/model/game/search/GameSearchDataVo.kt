package com.sy277.app.core.data.model.game.search

import com.sy277.app.core.data.model.BaseVo

/** Reply of the search-title request: s_best_title is the search bar's hint. */
class GameSearchDataVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var s_best_title: String? = null
    }
}
