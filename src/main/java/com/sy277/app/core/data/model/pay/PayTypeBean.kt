/*
 * Plain holder for one payment option's codes and flags; every field is mutable and defaulted.
 */
package com.sy277.app.core.data.model.pay

data class PayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var payTypeCodeId: Int = 0,
    var isNextPage: Boolean = false,       //是否跳转下一页
    var isSuccessPay: Boolean = false,     //直接提示支付成功
    var isNormal: Boolean = true,           //是否正常
    var nameStr: String = ""
)
