package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/** Reply of a gift-card claim: the card code. */
class GetCardInfoVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var card: String? = null
    }
}
