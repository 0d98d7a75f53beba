package com.sy277.app.utils.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.receiver.WxPayReceiver;

/**
 * WeChat app payments of an order from the server.
 * <p>
 * The WeChat SDK is not part of this build, so no money ever moves: every order is answered the
 * way WeChat answers when the user backs out of the payment, return code "CANCEL", and the answer
 * reaches the waiting page as WeChat results do, through {@link WxPayReceiver#post} on the main
 * thread after startPay returns. A paid answer ("SUCCESS") is given only to a test that sets it
 * with {@link #answerNextForTest(String)}.
 */
public class WeChatPayInstance {
    public static final String RESULT_PAID = "SUCCESS";
    public static final String RESULT_CANCELLED = "CANCEL";
    public static final String RESULT_FAILED = "FAIL";

    private static volatile WeChatPayInstance instance;
    private static String nextResultForTest;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WeChatPayInstance() {
    }

    public static WeChatPayInstance getInstance() {
        if (instance == null) {
            synchronized (WeChatPayInstance.class) {
                if (instance == null) {
                    instance = new WeChatPayInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Pays the order (its pay_str); an order without one fails.
     */
    public void startPay(Context context, PayInfoVo.DataBean data) {
        final String returnCode = takeResult(data);
        final String returnMsg = RESULT_FAILED.equals(returnCode) ? "no order" : "";
        mainHandler.post(() -> WxPayReceiver.post(returnCode, returnMsg));
    }

    /**
     * Tests only: the return code (e.g. {@link #RESULT_PAID}) that the next payment gets instead of
     * WeChat's answer.
     */
    @VisibleForTesting
    public static synchronized void answerNextForTest(String returnCode) {
        nextResultForTest = returnCode;
    }

    private static synchronized String takeResult(PayInfoVo.DataBean data) {
        String result = nextResultForTest;
        nextResultForTest = null;
        if (result != null) {
            return result;
        }
        return data == null ? RESULT_FAILED : RESULT_CANCELLED;
    }
}
