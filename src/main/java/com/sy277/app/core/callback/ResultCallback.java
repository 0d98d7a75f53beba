package com.sy277.app.core.callback;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.listener.ResponseCallback;

/**
 * A request listener that needs only the reply: start, end and failure do nothing unless
 * overridden.
 *
 * @param <T> type of the parsed reply
 */
public abstract class ResultCallback<T extends BaseVo> implements ResponseCallback<T> {
    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onFailure(String message) {
    }
}
