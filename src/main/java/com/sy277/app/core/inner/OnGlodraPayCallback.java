package com.sy277.app.core.inner;

/**
 * Listener of a gold payment order (pay type 59): onURLPay with the page where it is paid, or
 * onPayFailed.
 */
public abstract class OnGlodraPayCallback implements OnCallback<Object> {
    public abstract void onURLPay(String url);

    public abstract void onPayFailed(String msg);

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    /**
     * Not used: the reply comes through onURLPay or onPayFailed.
     */
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
