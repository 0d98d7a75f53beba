/*
 * Plain holder with no logic; HistoryDbHelper.query creates one per row and copies each column
 * into the field of the same name.
 */
package com.sy277.app.db.table.hisotry;

/**
 * One row of the cloud-game play history: who played which game, and when (ms).
 */
public class HistoryVo {

    /**
     * Together with gameid, forms the pair the history table keeps unique.
     */
    private int uid;
    private int gameid;
    private String gamename;
    private String gameicon;
    /**
     * Epoch milliseconds from System.currentTimeMillis in HistoryDbHelper.save; a long, since such
     * values exceed int range.
     */
    private long play_time;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(long play_time) {
        this.play_time = play_time;
    }
}
