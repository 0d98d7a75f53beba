package com.sy277.app.core.pay.alipay;

import android.app.Activity;

import com.sy277.app.core.callback.AliPayCallback;

/**
 * Alipay payments of the VIP purchase page, by order version; both go through
 * {@link AliPayInstance} and are answered as it answers.
 */
public class PayManager {
    private static volatile PayManager instance;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void payV1(Activity activity, String payStr, AliPayCallback callback) {
        AliPayInstance.getInstance().pay(activity, payStr, callback);
    }

    public void payV2(Activity activity, String payStr, AliPayCallback callback) {
        AliPayInstance.getInstance().payV2(activity, payStr, callback);
    }
}
