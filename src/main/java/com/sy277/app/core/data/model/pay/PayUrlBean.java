/*
 * Pairs a pay page address with its order id as strings; a field never set reads null, so check
 * pay_url before opening it.
 */
package com.sy277.app.core.data.model.pay;

/**
 * A pay page address.
 */
public class PayUrlBean {
    private String pay_url;
    private String orderid;

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
