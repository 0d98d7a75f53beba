package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/** Reply of the booking lists (all bookable games, or the user's own). */
class GameAppointmentListVo : BaseVo() {
    var data: MutableList<DataBean>? = null

    /** A bookable game. status 1 means the user has booked it; pic_arr are preview pictures. */
    class DataBean {
        var gameid: Int = 0
        var game_type: Int = 0
        var gamename: String? = null
        var gameicon: String? = null
        var genre_str: String? = null
        var online_time: String? = null
        var pic_arr: ArrayList<String>? = null
        var reserve_count: Int = 0
        var status: Int = 0
    }

    /** The header row of the booking list, which leads to the user's own bookings; it has no data. */
    class HeaderBean
}
