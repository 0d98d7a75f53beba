package com.sy277.app.core.callback;

import com.sy277.app.core.inner.AbsAliPayCallback;

/**
 * Result of an Alipay payment made through the payment manager: paid, cancelled by the user, or
 * failed with Alipay's result status.
 */
public abstract class AliPayCallback extends AbsAliPayCallback {
}
