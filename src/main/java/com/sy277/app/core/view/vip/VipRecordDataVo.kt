package com.sy277.app.core.view.vip

class VipRecordDataVo {
    /**
     * Epoch seconds. VipRecordAdapter multiplies this by 1000.
     */
    var addtime: Long? = 0//申请时间
    var typeid: Int? = 0//VIP种类
    var vip_level: Int? = 0//对应vip等级id
    var remarks: String? = ""//说明
    var expiry_time: String? = ""//到期时间
}
