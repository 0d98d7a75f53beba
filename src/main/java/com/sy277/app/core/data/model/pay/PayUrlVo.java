package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of a URL pay order: the pay page to open.
 */
public class PayUrlVo extends BaseVo {
    private PayUrlBean data;

    public PayUrlBean getData() {
        return data;
    }

    public void setData(PayUrlBean data) {
        this.data = data;
    }
}
