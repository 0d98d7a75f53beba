/*
 * Holds the author shown with a comment or reply; Gson fills the id, nickname and avatar address
 * from a community_info object.
 */
package com.sy277.app.core.data.model.community;

/**
 * A community user: id, nickname and avatar.
 */
public class CommunityInfoVo {
    /**
     * Stays 0 when the key is absent, like any unset int.
     */
    private int user_id;
    private String user_nickname;
    private String user_icon;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }
}
