package com.sy277.v27

import com.sy277.app.core.data.model.game.GameInfoVo

/** A titled search section. */
class TitleBase<T> {
    var title: String? = null
    var list: T? = null
}

/**
 * Reply of the search page: hot words (s_reci), what others search (s_xiangsou), hot games
 * (s_game) and the games shown when nothing matches (s_best_1).
 */
class NewGameSearchData {
    var s_reci: TitleBase<List<SearchReCiVo>>? = null
    var s_xiangsou: TitleBase<List<GameInfoVo>>? = null
    var s_game: TitleBase<List<GameInfoVo>>? = null
    var s_best_1: TitleBase<List<GameInfoVo>>? = null
}

/** A hot search word; hot 1 marks it as hot. */
class SearchReCiVo {
    var title: String? = null
    var hot: Int = 0
}
