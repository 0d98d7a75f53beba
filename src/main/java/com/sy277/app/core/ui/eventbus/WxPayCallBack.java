package com.sy277.app.core.ui.eventbus;

/**
 * Result of a WeChat payment as WeChat reports it: return_code is "SUCCESS", "FAIL" or "CANCEL",
 * return_msg explains a failure.
 */
public class WxPayCallBack {
    private final String return_code;
    private final String return_msg;

    public WxPayCallBack(String return_code, String return_msg) {
        this.return_code = return_code;
        this.return_msg = return_msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    /**
     * The same as getReturn_code.
     */
    public String getCode() {
        return return_code;
    }
}
