package com.sy277.app.config;

/**
 * App-wide values set while the app starts.
 */
public class AppConfig {
    /**
     * When the app finished its start-up work, in epoch milliseconds; 0 until then.
     */
    public static long TIME_STAMP = 0L;
}
