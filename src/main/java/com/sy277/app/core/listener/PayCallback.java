package com.sy277.app.core.listener;

import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.inner.OnCallback;

/**
 * Listener of a payment order request, as the view models take it. The reply is delivered by the
 * way the order is to be paid; onPayFailed when no order was made.
 */
public interface PayCallback extends OnCallback<Object> {
    void onCNPay(PayInfoVo data);

    void onCNH5Pay(PayH5UrlVo data);

    void onURLPay(PayUrlVo data);

    void onPayFailed(String msg);
}
