package com.sy277.app.constants;

/**
 * Page states, posted by a repository as EventCenter(80000, page key, state) and shown by the page
 * whose state key it is; and the page-state keys of pages whose key is not in config.Constants.
 */
public class StateEvents {
    /**
     * EventCenter code of a page-state event.
     */
    public static final int EVENT_CODE_PAGE_STATE = 80000;

    /**
     * The page is loading its content.
     */
    public static final String STATE_LOADING = "loading";

    /**
     * The page's content is shown.
     */
    public static final String STATE_SUCCESS = "success";

    /**
     * Loading failed; the page offers to try again.
     */
    public static final String STATE_ERROR = "error";

    /**
     * Page-state key of the game classification page.
     */
    public static final String EVENT_KEY_GAME_CLASSIFICATION = "EVENT_KEY_GAME_CLASSIFICATION";
}
