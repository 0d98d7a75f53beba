package com.sy277.v26.holder

import com.sy277.app.core.data.model.game.GameInfoVo

/** The H5 games block: recommended games and the games the user played. */
class H5DataVo {
    var recommendList: MutableList<GameInfoVo>? = null
    var playedList: MutableList<GameInfoVo>? = null
}
