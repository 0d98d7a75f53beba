package com.sy277.app.core.data.model.message;

import com.sy277.app.core.data.model.BaseVo;
import java.util.List;

/**
 * Reply of msg_kefumsg: service messages newer than the given id.
 */
public class MessageListVo extends BaseVo {
    private List<MessageInfoVo> data;

    public List<MessageInfoVo> getData() {
        return data;
    }

    public void setData(List<MessageInfoVo> data) {
        this.data = data;
    }
}
