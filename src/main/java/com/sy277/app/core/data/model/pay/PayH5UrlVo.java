package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of an H5 pay order (Alipay/WeChat in the browser).
 */
public class PayH5UrlVo extends BaseVo {
    private PayH5UrlBean data;

    public PayH5UrlBean getData() {
        return data;
    }

    public void setData(PayH5UrlBean data) {
        this.data = data;
    }
}
