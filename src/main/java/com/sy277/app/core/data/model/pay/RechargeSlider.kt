package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** An activity banner of the recharge page: a goods to buy (goods_id) or a page to open. */
class RechargeSlider {
    var pic: String? = null
    var goods_id: Int = 0
    var jump_target: String? = null
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
