/*
 * Models the new-games page reply: a banner slider, three titled game lists and an ad block, each
 * nullable.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo

/** Reply of the new-games page (index_new_game). */
class XYGameVo : BaseVo() {
    var data: XYGameData? = null
}

class XYGameData {
    var sliderList1: MutableList<BannerVo>? = null
    var xinYou: GameList? = null
    /**
     * cp is the ad block, not a plaque: its pos1 is a list of banners.
     */
    var cp: Ads? = null
    var reYou: GameList? = null
    var indexPageHot: GameList? = null

    class GameList {
        var title: String? = null
        var list: MutableList<GameInfoVo>? = null
    }

    class Ads {
        var pos1: MutableList<BannerVo>? = null
    }
}
