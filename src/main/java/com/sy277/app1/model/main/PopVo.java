package com.sy277.app1.model.main;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of app_pop_v2: the pop-ups to show at start.
 */
public class PopVo extends BaseVo {
    private PopDataVo data;

    public PopDataVo getData() {
        return data;
    }

    public void setData(PopDataVo data) {
        this.data = data;
    }
}
