package com.sy277.app.core.view.vip

/**
 * A prize of the lottery wheel: reward_id is its slot (1 to 8), type one of "thanks", "coupon",
 * "vip" or "integral", amount how much.
 */
class LotteryRewardVo {
    var reward_id: Int = 0
    var type: String? = null
    var amount: Int? = null
}
