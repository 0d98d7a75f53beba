package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/** Reply of a booking toggle: op is "reserve" or "cancel"; a booking may bring a coupon. */
class GameAppointmentOpVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var op: String? = null
        var coupon_info: BookCoupon? = null
    }

    class BookCoupon {
        var coupon_name: String? = null
    }
}
