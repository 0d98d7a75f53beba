/*
 * Wraps one pay order in data (DataBean), a flat set of string fields for the order ids and pay
 * addresses plus two int fields; getData returns null until setData is called.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of an app-pay order: the pay SDK string (Alipay/WeChat) or a pay page URL.
 */
public class PayInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One pay order. pay_str goes to the pay SDK; pay_url is an H5 pay page; out_trade_no/orderid identify the order. */
    public static class DataBean {
        /**
         * orderid and out_trade_no are two separate strings and nothing here links them, so keep
         * each one for the use it is read for.
         */
        private String orderid;
        private String out_trade_no;
        /**
         * Any of pay_str, pay_url and wx_url can be null, since each getter returns only what its
         * setter stored; test each one before choosing how to pay.
         */
        private String pay_str;
        private String pay_url;
        /**
         * version is a String and versionCode an int; they are separate fields, so setting one
         * leaves the other at null or 0.
         */
        private String version;
        private String wx_url;
        private String package_name;
        /**
         * wx_plug_url, wx_plug_name and wx_plug_icon are three separate strings; nothing here
         * keeps them filled together.
         */
        private String wx_plug_url;
        private String wx_plug_name;
        private String wx_plug_icon;
        /**
         * needPwd is an int, not a boolean; a value that was never set reads 0.
         */
        private int needPwd;
        private int versionCode;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getPay_str() {
            return pay_str;
        }

        public void setPay_str(String pay_str) {
            this.pay_str = pay_str;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getWx_url() {
            return wx_url;
        }

        public void setWx_url(String wx_url) {
            this.wx_url = wx_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getWx_plug_url() {
            return wx_plug_url;
        }

        public void setWx_plug_url(String wx_plug_url) {
            this.wx_plug_url = wx_plug_url;
        }

        public String getWx_plug_name() {
            return wx_plug_name;
        }

        public void setWx_plug_name(String wx_plug_name) {
            this.wx_plug_name = wx_plug_name;
        }

        public String getWx_plug_icon() {
            return wx_plug_icon;
        }

        public void setWx_plug_icon(String wx_plug_icon) {
            this.wx_plug_icon = wx_plug_icon;
        }

        public int getNeedPwd() {
            return needPwd;
        }

        public void setNeedPwd(int needPwd) {
            this.needPwd = needPwd;
        }

        /**
         * Returns 0 when versionCode was never set, which compares below any positive code.
         */
        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
