package com.sy277.app.core.ui.eventbus;

/**
 * An event posted on EventBus: a code saying what happened, the key of the page or request it
 * concerns (may be null), and its data.
 *
 * @param <T> type of the data
 */
public class EventCenter<T> {
    private final int eventCode;
    private final Object key;
    private final T data;

    public EventCenter(int eventCode, Object key, T data) {
        this.eventCode = eventCode;
        this.key = key;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public Object getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
