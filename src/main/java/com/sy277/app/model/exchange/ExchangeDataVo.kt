/*
 * Pairs two nullable strings, code_type and desc, both null by default.
 */
package com.sy277.app.model.exchange

class ExchangeDataVo {
    var code_type: String? = null
    var desc: String? = null
}
