package com.sy277.app.utils.pay;

import android.app.Activity;

import com.sy277.app.core.data.model.user.PayInfoVo;

/**
 * WeChat payment of the VIP purchase page; it goes through {@link WeChatPayInstance} and is
 * answered as it answers.
 */
public class PayHelper {
    private static volatile PayHelper instance;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper();
                }
            }
        }
        return instance;
    }

    public void pay(Activity activity, PayInfoVo.DataBean data) {
        WeChatPayInstance.getInstance().startPay(activity, data);
    }
}
