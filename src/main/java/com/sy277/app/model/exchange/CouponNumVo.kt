/*
 * Extends BaseVo with data, one nullable CouponNumInfo, null until assigned.
 */
package com.sy277.app.model.exchange

import com.sy277.app.core.data.model.BaseVo

class CouponNumVo : BaseVo() {
    var data: CouponNumInfo? = null
}
