package com.sy277.app.core.data.model.pay;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of pay_gold_page: the recharge page data.
 */
public class StoreDataVo extends BaseVo {
    private StoreDataBean data;

    public StoreDataBean getData() {
        return data;
    }

    public void setData(StoreDataBean data) {
        this.data = data;
    }
}
