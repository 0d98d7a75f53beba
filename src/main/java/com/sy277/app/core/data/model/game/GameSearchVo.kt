package com.sy277.app.core.data.model.game

/** The search bar row of the home list; gameSearch is the hint text. */
class GameSearchVo(val type: Int) {
    var gameSearch: String? = null
}
