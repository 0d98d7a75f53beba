package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;

/**
 * Listener of a payment order request. The reply is delivered by the way the order is to be paid:
 * onCNPay for an order paid in a payment app, onCNH5Pay for an H5 payment page, onURLPay for a
 * payment URL opened in the browser, and onPayFailed when no order was made.
 */
public abstract class OnPayCallback implements com.sy277.app.core.listener.PayCallback {
    public abstract void onCNPay(PayInfoVo data);

    public abstract void onCNH5Pay(PayH5UrlVo data);

    public abstract void onURLPay(PayUrlVo data);

    public abstract void onPayFailed(String msg);

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    /**
     * Not used: the reply comes through the payment methods above.
     */
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
