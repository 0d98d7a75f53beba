package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

/** Reply of the VIP trial request: the user's VIP state after it. */
class VipVo : BaseVo() {
    var data: VipInfo? = null
}
