/*
 * Adds a VipDayBean payload to the fields inherited from BaseVo.
 */
package com.sy277.v23

import com.sy277.app.core.data.model.BaseVo

class VipDayDataVo : BaseVo() {
    var data: VipDayBean? = null
}
