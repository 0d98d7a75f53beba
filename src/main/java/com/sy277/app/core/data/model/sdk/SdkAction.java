/*
 * Holds one SDK request: who sent it (uid, username, token), the action name, and a nested Params
 * naming the game it concerns.
 */
package com.sy277.app.core.data.model.sdk;

/**
 * What a game SDK asks the app to do (the "json" extra): the user it is signed in as, the action and its parameters.
 */
public class SdkAction {
    /**
     * An int, so a uid that was never set reads 0 rather than null.
     */
    private int uid;
    private String username;
    private String token;
    private String action;
    /**
     * Null until setParams is called; getParams then returns null, so read gameid only after a
     * null check.
     */
    private Params params;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * A static nested class, so it can be built without an SdkAction; its two ints read 0 when
     * they are never set.
     */
    public static class Params {
        private int gameid;
        private int game_type;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }
    }
}
