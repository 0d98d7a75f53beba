package com.sy277.app1.model.main.recommend

/** A game the user has booked. */
class ReserveData {
    var gameid: Int = 0
    var game_type: Int = 0
}
