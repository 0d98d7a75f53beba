package com.sy277.app.core.data.model;

/**
 * The envelope every reply carries: state ("ok" on success, otherwise an error code such as "err",
 * "no_login" or "empty_idcard") and msg. Subclasses add their typed data.
 */
public class BaseVo {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStateOK() {
        return "ok".equals(state);
    }

    /** The server asks for real-name verification first. */
    public boolean isStateIDCheck() {
        return "no_idcard".equals(state) || "empty_idcard".equals(state);
    }
}
