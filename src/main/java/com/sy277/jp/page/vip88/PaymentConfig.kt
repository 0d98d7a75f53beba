/*
 * Splits payment types into recommended and other lists, each empty by default.
 */
package com.sy277.jp.page.vip88

import com.sy277.app.core.data.model.pay.PayTypeParent

data class PaymentConfig(
    val recommend: List<PayTypeParent> = arrayListOf(),
    val other: List<PayTypeParent> = arrayListOf()
)
