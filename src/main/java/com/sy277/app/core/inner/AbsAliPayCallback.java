package com.sy277.app.core.inner;

/**
 * Result of an Alipay payment: paid, cancelled by the user, or failed with Alipay's result status.
 */
public abstract class AbsAliPayCallback {
    public abstract void onAliPaySuccess();

    public abstract void onCancel();

    public abstract void onFailure(String resultStatus);
}
