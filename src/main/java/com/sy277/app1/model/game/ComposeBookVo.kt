package com.sy277.app1.model.game

/** A row of the new-games booking list; title is the date label shown above it ("" for none). */
class ComposeBookVo(val title: String, val item: Item) {

    /**
     * A bookable game; status 1 means booked and 10 released. Its ids come as text (game_type "3"
     * is an H5 game).
     */
    class Item {
        var gameid: String? = null
        var game_type: String? = null
        var gameicon: String? = null
        var gamename_a: String? = null
        var gamename_b: String? = null
        var genre_str: String? = null
        var reserve_count: Int = 0
        var status: Int = 0
    }
}
