package com.sy277.app.config;

/**
 * The WeChat switch from the app's init data.
 */
public class WxControlConfig {
    /**
     * WeChat control value sent by the server at init; 0 until the init data arrives.
     */
    public static int wx_control = 0;
}
