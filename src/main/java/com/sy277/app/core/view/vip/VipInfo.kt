/*
 * Holder of nullable VIP fields; both end-time fields are Long and the rest are Int.
 */
package com.sy277.app.core.view.vip

class VipInfo {
    var vip_level: Int? = 0
    var endtime: Long? = 0
    var tester_do: Int? = 0
    var uid: Int? = 0
    var endtime_vip: Long? = 0
}
