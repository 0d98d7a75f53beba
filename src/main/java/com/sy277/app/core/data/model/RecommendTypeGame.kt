/*
 * Groups a mutable list of genre-game entries under a title and two integer fields.
 */
package com.sy277.app.core.data.model

class RecommendTypeGame(
    var iv: Int,
    var roleId: Int,
    var title: String,
    var list: MutableList<RecommendGenreGameVo>
)
