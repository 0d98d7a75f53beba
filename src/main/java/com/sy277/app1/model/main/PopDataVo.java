/*
 * Carries the list of pop-up items shown at start, as a bean with a getter and setter.
 */
package com.sy277.app1.model.main;

import com.sy277.app.core.data.model.pop.PopItemVo;
import java.util.List;

/**
 * The start pop-ups.
 */
public class PopDataVo {
    /**
     * Null until set; callers check it before iterating.
     */
    private List<PopItemVo> list;

    public List<PopItemVo> getList() {
        return list;
    }

    public void setList(List<PopItemVo> list) {
        this.list = list;
    }
}
