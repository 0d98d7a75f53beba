/*
 * Extends BaseVo with data, a nullable list of ExchangeDataVo entries, null until assigned.
 */
package com.sy277.app.model.exchange

import com.sy277.app.core.data.model.BaseVo

class ExchangeVo : BaseVo() {
    var data: List<ExchangeDataVo>? = null
}
