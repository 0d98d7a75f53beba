/*
 * Response wrapper holding the VIP purchase records, an empty list by default.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

class VipRecordVo : BaseVo() {
    var data: List<VipRecordDataVo>? = arrayListOf()
}
