/*
 * Holds the VIP page payload: current VIP info, purchasable card amounts, payment method order,
 * exchange rates, purchase count and bonus.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.transaction.TradePayDataVo

class VipPageDataVo {
    //VIP信息
    var user_vip: VipInfo? = null
    //充值金额配置
    var amount_arr: List<VipCardInfo>? = null
    //充值方式配置
    var pay_sort: List<Int>? = null
    //汇率配置
    var rate_arr: TradePayDataVo.RateVo? = null
    //VIP购买人数
    var vip_count: Int? = 0
    //每次金额相当于的点赠送给多少余额币
    var get_ptb:Int? = 0
}
