package com.sy277.app.network.event;

import android.util.Log;

/**
 * Game-click events of the home lists: game type (1 to 4), event id and the item's position.
 * The code names no API for them, so they are written to the log only.
 */
public class EventManager {
    private static final String TAG = "EventManager";
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void report(int gameType, int eventId, int eventPosition) {
        Log.d(TAG, "game event: type=" + gameType + " id=" + eventId + " position=" + eventPosition);
    }
}
