/*
 * Holder for one lottery history entry; each field is nullable and starts at zero or empty.
 */
package com.sy277.app.core.view.vip

class LotteryHistoryDataVo {
    var id: Int? = 0
    var uid: Int? = 0
    var addtime: Long? = 0
    var integral: Int? = 0
    var remarks: String? = ""
    var reward_type: Int? = 0
}
