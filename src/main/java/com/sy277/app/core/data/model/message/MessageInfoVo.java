/*
 * Carries one service message from the api and turns it into the database row type MessageVo;
 * transformIntoMessageVo is the one method here that links the two types.
 */
package com.sy277.app.core.data.model.message;

import com.sy277.app.db.table.message.MessageVo;

/**
 * A customer-service message as the api sends it; addtime is Unix seconds.
 */
public class MessageInfoVo {
    private int id;
    private int type;
    private String title;
    private String content;
    private String action;
    private String action_text;
    /**
     * Passed to setMessage_time as it is, with no change of unit, so the stored row keeps the same
     * seconds value.
     */
    private long addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    /** The row MessageDbHelper stores, unread. */
    public MessageVo transformIntoMessageVo() {
        // Each call builds a new MessageVo and copies the fields one to one, e.g. id 12 and type 3
        // become message_id 12 and message_type 3.
        MessageVo vo = new MessageVo();
        vo.setMessage_id(id);
        vo.setMessage_type(type);
        vo.setMessage_title(title);
        vo.setMessage_content(content);
        vo.setMessage_content_action(action);
        vo.setMessage_content_action_text(action_text);
        vo.setMessage_time(addtime);
        // is_read is set to 0 on every conversion, so converting a message that was read before
        // gives an unread row again.
        vo.setIs_read(0);
        return vo;
    }
}
