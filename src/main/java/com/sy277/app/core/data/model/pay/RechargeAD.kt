package com.sy277.app.core.data.model.pay

/** The ad shown after a recharge: a game (jump_target the game id, content a coupon id) or a page. */
class RechargeAD {
    var pic: String? = null
    var page_type: String? = null
    var jump_target: String? = null
    var content: String? = null
}
