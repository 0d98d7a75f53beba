package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * An activity banner of the recharge page: a goods to buy (goods_id, digits as text) or a page to
 * open. slider_id "1" is a banner of the activity list, "2" the pay-day dialog's content.
 */
class RechargeSlider {
    var pic: String? = null
    var slider_id: String? = null
    var goods_id: String? = null
    var jump_target: String? = null
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
