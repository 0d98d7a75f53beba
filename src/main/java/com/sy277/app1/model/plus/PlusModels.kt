package com.sy277.app1.model.plus

import com.sy277.app.core.data.model.BaseVo

/** Reply of user_vip_center_v2: the PLUS page. */
class PlusPageVo : BaseVo() {
    var data: PlusPageDataVo? = null
}

/** The user's PLUS state; endtime and endtime_vip are Unix seconds. */
class PlusInfo {
    var vip_level: Int? = 0
    var endtime: Long? = 0
    var endtime_vip: Long? = 0
}

/** A PLUS card for sale: its level, validity in days and price in CNY. */
class PlusCardInfo {
    var vip_level: Int? = null
    var expiry_time: Int? = null
    var total: Int? = null
    var title: String? = null
}

/** Reply of the PLUS trial (vipTester). */
class PlusVo : BaseVo() {
    var data: PlusInfo? = null
}

/** Reply of user_vip_record: the user's PLUS purchases. */
class PlusRecordVo : BaseVo() {
    var data: MutableList<PlusRecordDataVo>? = null
}

/** A PLUS purchase: what was bought, for how much, and when (Unix seconds). */
class PlusRecordDataVo {
    var title: String? = null
    var amount: String? = null
    var addtime: Long? = 0
    var endtime: Long? = 0
}

/** Reply of VipActivity/init: the PLUS daily reward. */
class PlusDayDataVo : BaseVo() {
    var data: PlusDayBean? = null
}

/** The PLUS daily reward: vip_day 1 on the reward day, is_vip 1 for a member, total the amount. */
class PlusDayBean {
    var vip_day: Int = 0
    var is_vip: Int = 0
    var total: String? = null
}
