package com.sy277.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the result of a WeChat payment to the pages that wait for it: the result arrives as a
 * broadcast with the extras {@link #EXTRA_RETURN_CODE} ("SUCCESS", "FAIL" or "CANCEL") and
 * {@link #EXTRA_RETURN_MSG}, and is posted on EventBus as an {@link EventCenter} with code
 * {@link #WXPAY_EVENT_CODE} carrying a {@link WxPayCallBack}.
 */
public class WxPayReceiver extends BroadcastReceiver {
    /**
     * EventCenter code of a WeChat payment result.
     */
    public static final int WXPAY_EVENT_CODE = 30001;
    /**
     * The same event code, under the name the VIP purchase page uses.
     */
    public static final int WX_PAY_RESULT_KEY = WXPAY_EVENT_CODE;

    public static final String EXTRA_RETURN_CODE = "return_code";
    public static final String EXTRA_RETURN_MSG = "return_msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        post(intent.getStringExtra(EXTRA_RETURN_CODE), intent.getStringExtra(EXTRA_RETURN_MSG));
    }

    /**
     * Posts a WeChat payment result to the waiting pages.
     */
    public static void post(String returnCode, String returnMsg) {
        EventBus.getDefault().post(new EventCenter<>(WXPAY_EVENT_CODE, null,
                new WxPayCallBack(returnCode == null ? "" : returnCode, returnMsg == null ? "" : returnMsg)));
    }
}
