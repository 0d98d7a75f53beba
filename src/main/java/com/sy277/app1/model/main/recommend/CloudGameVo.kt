/*
 * Models the cloud-game page reply. Its data holds a banner slider, two titled game blocks, two
 * plaque slots and a list of selected games. Every part is nullable.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo

/** Reply of the cloud-game page. */
class CloudGameVo : BaseVo() {
    var data: CloudGameDataVo? = null
}

class CloudGameDataVo {
    var sliderList: MutableList<BannerVo>? = null
    var newGameHot: GameBlock? = null
    var newGameBk: GameBlock? = null
    /**
     * Exactly two fixed plaque slots, pos_0 and pos_1, not a list.
     */
    var yunTablePlaque: Plaques? = null
    var selectGameList: MutableList<GameInfoVo>? = null

    /** A titled block of games shown line_num per page. */
    class GameBlock {
        var title: String? = null
        /**
         * Nullable, so a caller paging the block needs its own fallback count.
         */
        var line_num: Int? = null
        var list: MutableList<GameInfoVo>? = null
    }

    class Plaques {
        var pos_0: TablePlaqueVo? = null
        var pos_1: TablePlaqueVo? = null
    }
}
