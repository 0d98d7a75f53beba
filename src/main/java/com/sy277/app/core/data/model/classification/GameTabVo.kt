package com.sy277.app.core.data.model.classification

/**
 * A tab of the classification page. tab_type says which filter it sets: 1 genre_id, 2 order, 3 kw,
 * 4 has_hd. gameTypes are the game types the tab applies to.
 */
class GameTabVo(var genre_id: Int, val tab_type: Int) {
    constructor(tab_type: Int) : this(0, tab_type)

    var genre_name: String? = null
    var type: Int = 0
    var order: String? = null
    var kw: String? = null
    var has_hd: String? = null
    val gameTypes = mutableListOf<String>()

    fun addGameType(gameType: String) {
        gameTypes.add(gameType)
    }

    /** The tab's label, which also keys the tab positions. */
    fun getTabTitle(): String = genre_name ?: ""
}
