/*
 * Holder of four nullable integer card fields, each defaulting to zero.
 */
package com.sy277.app.core.view.vip

class VipCardInfo {
    var expiry_time: Int? = 0
    var preferential_amount: Int? = 0
    var total: Int? = 0
    var vip_level: Int? = 0
}
