package com.sy277.app.config;

/**
 * The payment in progress, noted when a payment is handed to a payment app so that its result can
 * be matched to the order.
 */
public class OnPayConfig {
    /**
     * Order number of the payment in progress; "" when none.
     */
    public static String out_trade_no = "";
    /**
     * Amount of the payment in progress.
     */
    public static int amount = 0;
    /**
     * How it is paid, e.g. "alipay" or "wechat".
     */
    public static String pay_type = "";

    public static void setPayConfig(String outTradeNo, int payAmount, String payType) {
        out_trade_no = outTradeNo == null ? "" : outTradeNo;
        amount = payAmount;
        pay_type = payType == null ? "" : payType;
    }
}
