/*
 * Holds addtime, a nullable Long starting at 0, and nullable remarks text; neither starts null.
 */
package com.sy277.app.model.exchange

class ExchangeItemDataVo {
    var addtime: Long? = 0L
    var remarks: String? = ""
}
