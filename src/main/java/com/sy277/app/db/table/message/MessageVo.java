/*
 * Data holder mirrored column for column by MessageDbHelper: read fills one per row through the
 * setters, and saveMessageVo copies the getters into a new row.
 */
package com.sy277.app.db.table.message;

/**
 * One message row of the local message table (customer-service and system messages), as shown
 * by the message list: type, title, content, an optional action with its text, time and read
 * state.
 */
public class MessageVo {

    /**
     * Unique only together with message_type; getMaxIdMessageVo returns the highest message_id
     * within one type.
     */
    private int message_id;
    private int message_type;
    private String message_title;
    private String message_content;
    private String message_content_action;
    private String message_content_action_text;
    /**
     * getMessageList sorts by this descending, and by message_id descending when two times are
     * equal.
     */
    private long message_time;
    /**
     * 0 means unread and 1 means read: the unread count selects rows with 0 and setAllRead writes
     * 1. A new instance defaults to 0, and since saving an existing type and id is ignored, saving
     * again never resets a stored read state.
     */
    private int is_read;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_content_action() {
        return message_content_action;
    }

    public void setMessage_content_action(String message_content_action) {
        this.message_content_action = message_content_action;
    }

    public String getMessage_content_action_text() {
        return message_content_action_text;
    }

    public void setMessage_content_action_text(String message_content_action_text) {
        this.message_content_action_text = message_content_action_text;
    }

    public long getMessage_time() {
        return message_time;
    }

    public void setMessage_time(long message_time) {
        this.message_time = message_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
