/*
 * Holds VIP page data in nullable mutable fields; numeric flags and counts default to 0, nested
 * objects and lists to null.
 */
package com.sy277.v31.vip

import com.sy277.app.core.view.vip.VipInfo
import com.sy277.app1.model.plus.PlusCardInfo
import com.sy277.jp.page.vip88.RateArr

class VipPageDataVo {
    var is_vip_card: Int? = 0
    var get_reward: Int? = 0
    var vip_card_info: VipInfo? = null//VIP卡信息
    var vip_count: Int? = 0
    var pay_sort: List<Int>? = null  // 支付方式排序
    var rate_arr: RateArr? = null
    var amount_arr: List<PlusCardInfo>? = null
}
