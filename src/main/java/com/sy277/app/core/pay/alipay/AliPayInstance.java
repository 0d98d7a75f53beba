package com.sy277.app.core.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.sy277.app.core.inner.AbsAliPayCallback;

/**
 * Alipay payments (pay for a "v1" order string, payV2 for a "v2" one).
 * <p>
 * The Alipay SDK is not part of this build, so no money ever moves: an order string is answered
 * the way the Alipay cashier answers when the user leaves it without paying, result status 6001
 * (cancelled); an empty order string is answered 4000 (failed). The answer reaches the callback
 * on the main thread after pay returns, as the cashier's does. A paid answer (9000) is given only
 * to a test that sets it with {@link #answerNextForTest(String)}.
 */
public class AliPayInstance {
    /** Alipay result status of a paid order. */
    public static final String RESULT_PAID = "9000";
    /** Alipay result status of an order the user left without paying. */
    public static final String RESULT_CANCELLED = "6001";
    /** Alipay result status of an order that could not be paid. */
    public static final String RESULT_FAILED = "4000";

    private static volatile AliPayInstance instance;
    private static String nextResultForTest;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AliPayInstance() {
    }

    public static AliPayInstance getInstance() {
        if (instance == null) {
            synchronized (AliPayInstance.class) {
                if (instance == null) {
                    instance = new AliPayInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Pays a "v1" order string.
     */
    public void pay(Activity activity, String payStr, AbsAliPayCallback callback) {
        answer(payStr, callback);
    }

    /**
     * Pays a "v2" order string.
     */
    public void payV2(Activity activity, String payStr, AbsAliPayCallback callback) {
        answer(payStr, callback);
    }

    /**
     * Version of the Alipay SDK in the app; "" as none is built in.
     */
    public String getAlipayVersion(Context context) {
        return "";
    }

    /**
     * Tests only: the result status (e.g. {@link #RESULT_PAID}) that the next payment gets instead
     * of the cashier's answer.
     */
    @VisibleForTesting
    public static synchronized void answerNextForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    private static synchronized String takeResult(String payStr) {
        String result = nextResultForTest;
        nextResultForTest = null;
        if (result != null) {
            return result;
        }
        return TextUtils.isEmpty(payStr) ? RESULT_FAILED : RESULT_CANCELLED;
    }

    private void answer(String payStr, AbsAliPayCallback callback) {
        final String resultStatus = takeResult(payStr);
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (RESULT_PAID.equals(resultStatus)) {
                callback.onAliPaySuccess();
            } else if (RESULT_CANCELLED.equals(resultStatus)) {
                callback.onCancel();
            } else {
                callback.onFailure(resultStatus);
            }
        });
    }
}
