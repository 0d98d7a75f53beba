package com.sy277.app.core.callback;

/**
 * A payment order listener whose start, end and failure do nothing unless overridden; the four
 * payment methods are left to the page.
 */
public abstract class PayCallback implements com.sy277.app.core.listener.PayCallback {
    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    /**
     * Not used: the reply comes through the payment methods.
     */
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
