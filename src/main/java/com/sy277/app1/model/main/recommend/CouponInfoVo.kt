package com.sy277.app1.model.main.recommend

/**
 * A coupon of a game (game detail, recommend page). status 1 means claimable and 10 claimed;
 * begintime/endtime are Unix seconds.
 */
class CouponInfoVo {
    var coupon_id: Int = 0
    var gameid: Int = 0
    var game_type: Int = 0
    var coupon_name: String? = null
    var amount: String? = null
    var cdt: String? = null
    var use_cdt: String? = null
    var use_cdt_2: String? = null
    var range: String? = null
    var expiry: String? = null
    var begintime: Long = 0L
    var endtime: Long = 0L
    var total_count: Int = 0
    var get_count: Int = 0
    var user_limit_count: String? = null
    var integral: String? = null
    var goods_type: Int = 0
    var goods_pic: String? = null
    var status: Int = 0
}
