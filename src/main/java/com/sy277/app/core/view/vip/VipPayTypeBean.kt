/*
 * One payment option; name and icon hold Android resource ids read by VipPayTypeAdapter.
 */
package com.sy277.app.core.view.vip

data class VipPayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var amount: Int = 0,//单位 分
    var amountString: String = "",
    var currency: String = "",
    var needChooseCurrency:Boolean = false
)
