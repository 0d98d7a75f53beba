package com.sy277.app.core.data.model.transaction

import java.io.Serializable

/**
 * A game account on the trading platform: gid its id, what it is (title, pic), its game and its
 * price in CNY; in the user's records also when it was listed or bought (addtime, Unix seconds) and
 * its state (status_str).
 */
class TradeGoodsVo : Serializable {
    var gid: String? = null
    var title: String? = null
    var pic: String? = null
    var gameid: String? = null
    var gamename: String? = null
    var game_type: String? = null
    var price: String? = null
    var addtime: Long? = 0
    var status_str: String? = null
}
