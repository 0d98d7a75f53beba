package com.sy277.v22.pay

/**
 * Codes are fixed, not sequential (2–8, 51, 57, 59, 301), so a new entry needs an unused number.
 */
object PayConst{

    /**
     * 支付宝支付
     */
    const val PT_ALIPAY = 2

    /**
     * 微信支付
     */
    const val PT_WECHAT = 3

    /**
     * MyCard
     */
    const val PT_MYCARD = 4

    /**
     * PayPal
     */
    const val PT_PAYPAL = 5

    /**
     * Gash
     */
    const val PT_GASH = 6

    /**
     * Razer Gold
     */
    const val PT_RAZER = 7

    /**
     * WeChat H5 支付
     */
    const val PT_WECHAT_H5 = 8


    /**
     * GASH
     */
    const val PT_GASH_DX = 301


    /**
     * Glodra
     */
    const val PT_GLODRA = 59

    /**
     * Kiple
     */
    const val PT_KIPLE = 57

    /**
     * Unipin
     */
    const val PT_UNIPIN = 51

}
