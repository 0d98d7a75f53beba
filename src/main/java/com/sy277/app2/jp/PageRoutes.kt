package com.sy277.app2.jp

/**
 * Values are passed as the "page" extra; 0 makes JPActivity finish at once.
 */
object PageRoutes {

    // 无
    const val NONE = 0
    // vip福利卡
    const val VIP_FULICARD = 1
    // vip福利卡领取记录
    const val VIP_FULICARD_RECORD = 2
    // 游戏签到
    const val GAME_SIGN = 3
    // 游戏签到说明
    const val GAME_SIGN_RULE = 4
    // 试玩游戏
    const val GAME_SHIWAN = 5
    // 充值赠送
    const val RECHARGE_REWARD = 6
    // 游戏福利页面
    const val WELFARE = 7
    // 游戏返利活动
    const val GAME_FANLI = 8

}
