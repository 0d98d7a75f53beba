/*
 * Response wrapper whose data field carries the VIP page payload.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

class VipPageVo : BaseVo() {
    var data: VipPageDataVo? = null
}
