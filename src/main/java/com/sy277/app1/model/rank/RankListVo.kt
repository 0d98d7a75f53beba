package com.sy277.app1.model.rank

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameInfoVo

/** Reply of a rank list: the new-games and the welfare rankings. */
class RankListVo : BaseVo() {
    var data: Data? = null

    class Data {
        var news: RankData? = null
        var benifets: RankData? = null
    }

    class RankData {
        var title: String? = null
        var list: MutableList<GameInfoVo>? = null
    }
}
