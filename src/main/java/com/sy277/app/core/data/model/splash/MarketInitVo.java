/*
 * Wraps data (DataBean), which holds an int audit and a url string; getData returns null until
 * setData is called.
 */
package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of market_init: the market build's start-up settings.
 */
public class MarketInitVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * audit is an int, so a value that was never set reads 0 and cannot be told apart from a 0
         * that was sent.
         */
        private int audit;
        private String url;

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
