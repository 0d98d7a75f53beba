package com.sy277.app.core.data.model;

/**
 * A reply whose data is kept as Gson read it (maps, lists, strings) until a caller re-reads it as
 * its own model.
 */
public class BaseResponseVo<T> extends BaseVo {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
