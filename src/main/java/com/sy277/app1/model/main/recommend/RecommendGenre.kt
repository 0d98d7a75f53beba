/*
 * Holds the recommend page's hot-genres block: a title and genres, each with id, name and picture,
 * all nullable.
 */
package com.sy277.app1.model.main.recommend

/** The hot genres block. */
class RecommendGenre {
    var title: String? = null
    var list: MutableList<Genre>? = null

    class Genre {
        var genre_id: Int? = null
        var genre_name: String? = null
        var pic: String? = null
    }
}
