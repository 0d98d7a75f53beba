package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/** Reply of a game list page. */
class GameListVo : BaseVo() {
    var data: MutableList<GameInfoVo>? = null
}
