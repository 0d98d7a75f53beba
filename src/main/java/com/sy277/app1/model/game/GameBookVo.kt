package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameAppointmentListVo

/** Reply of the bookable games list: the games grouped by opening date. */
class GameBookVo : BaseVo() {
    var data: MutableList<GameBookGroupVo>? = null
}

/** The bookable games of one date (time_lable). */
class GameBookGroupVo {
    var time_lable: String? = null
    var list: MutableList<GameAppointmentListVo.DataBean>? = null
}
