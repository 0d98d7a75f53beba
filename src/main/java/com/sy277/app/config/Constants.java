package com.sy277.app.config;

/**
 * Event keys shared by pages and repositories. A key names one LiveBus channel, or the page-state
 * events of one page.
 */
public class Constants {
    /**
     * Result of a share started from a web page: "1" success, "-1" error, "0" cancelled.
     */
    public static final String EVENT_KEY_BROWSER_SHARE_CALLBACK = "EVENT_KEY_BROWSER_SHARE_CALLBACK";

    /**
     * Page-state key of the main activity.
     */
    public static final String EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE = "EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE";

    /**
     * Page-state key of the rank list.
     */
    public static final String EVENT_KEY_RANK_LIST_STATE = "EVENT_KEY_RANK_LIST_STATE";

    /**
     * Splash data loaded at start-up.
     */
    public static final String EVENT_KEY_SPLASH_DATA = "EVENT_KEY_SPLASH_DATA";
}
