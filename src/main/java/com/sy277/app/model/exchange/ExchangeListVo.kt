/*
 * Extends BaseVo with data, a nullable list of ExchangeItemDataVo entries, null until assigned.
 */
package com.sy277.app.model.exchange

import com.sy277.app.core.data.model.BaseVo

class ExchangeListVo : BaseVo() {
    var data: List<ExchangeItemDataVo>? = null
}
