package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/** New games first released on one date (time_lable, "yyyy-MM-dd" or a label). */
class GameFirstGroupVo {
    var time_lable: String? = null
    var list: MutableList<GameInfoVo>? = null
}
