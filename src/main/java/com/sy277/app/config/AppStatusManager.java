package com.sy277.app.config;

/**
 * Remembers whether the app was started through one of its entry screens (splash or an SDK
 * entry). A process the system recreated to restore a screen starts as {@link #STATUS_FORCE_KILLED}
 * until an entry screen sets {@link #STATUS_NORMAL}.
 */
public class AppStatusManager {
    /**
     * The process was started by the system to restore a screen; the app was not started normally.
     */
    public static final int STATUS_FORCE_KILLED = -1;
    /**
     * The app was started through an entry screen.
     */
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private volatile int appStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
