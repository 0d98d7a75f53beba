/*
 * Data class of pay-option settings: integer name, icon and code fields plus three boolean flags.
 */
package com.sy277.app.core.view.vip

data class PayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var payTypeCodeId: Int = 0,
    var isNextPage: Boolean = false,
    var isSuccessPay: Boolean = false,
    var isNormal: Boolean = true
)
