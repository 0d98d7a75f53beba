package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/** Reply of gameinfo: one game. */
class GameDataVo : BaseVo() {
    var data: GameInfoVo? = null
}
