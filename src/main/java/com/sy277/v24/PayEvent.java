package com.sy277.v24;

/**
 * Posted on EventBus when a top-up has been completed, so the recharge page can show its success
 * dialog; msg describes the payment ("" when there is nothing to say).
 */
public class PayEvent {
    private final String msg;

    public PayEvent(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getMsg() {
        return msg;
    }
}
