/*
 * Holds plus-page data with all fields nullable; counts default to 0 and benefits_multiplier to 1.
 */
package com.sy277.app1.model.plus

import com.sy277.jp.page.vip88.RateArr

class PlusPageDataVo {
    var user_vip: PlusInfo? = null
    var vip_count: Int? = 0
    var amount_arr: List<PlusCardInfo>? = null
    var rate_arr: RateArr? = null
    var pay_sort: List<Int>? = null
    var get_ptb: Int? = 0
    var get_day_gift: Int? = 0
    var benefits_multiplier: Float? = 1f
}
