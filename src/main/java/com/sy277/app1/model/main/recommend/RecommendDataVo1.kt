package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * The sections of the recommend page; any may be missing.
 */
class RecommendDataVo1 {
    var sliderList1: MutableList<BannerVo>? = null
    var iconMenuList: IconMenuBean? = null
    var index_page_tj: IndexPageTj? = null
    /** The game sections, in order. */
    var game_manage_1234: MutableList<RecommendPage>? = null
    /** Plaques placed after the game sections (pos2[i] after section i). */
    var indexNewHotTp01: PlaquePositions? = null
    var strategy_list: MutableList<GameInfoVo.NewslistBean>? = null
    var recommend_genre: RecommendGenre? = null

    /** The recommended entries shown under the menu. */
    class IndexPageTj {
        var list: MutableList<JYVo>? = null
    }

    class PlaquePositions {
        var pos2: MutableList<TablePlaqueVo>? = null
    }
}
