package com.sy277.app.db.table.hisotry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud-game play history table (database "history.db"), one row per user and game. Calls
 * touch the database and belong off the main thread.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";

    public HistoryDbHelper() {
        this(Utils.getApp());
    }

    private HistoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid INTEGER NOT NULL, "
                + "gameid INTEGER NOT NULL, "
                + "gamename TEXT, "
                + "gameicon TEXT, "
                + "play_time INTEGER NOT NULL DEFAULT 0, "
                + "UNIQUE (uid, gameid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The games this user played, most recent first; empty when there are none.
     */
    public List<HistoryVo> query(int uid) {
        List<HistoryVo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, "uid = ?",
                new String[]{String.valueOf(uid)}, null, null, "play_time DESC")) {
            while (c.moveToNext()) {
                HistoryVo vo = new HistoryVo();
                vo.setUid(c.getInt(c.getColumnIndexOrThrow("uid")));
                vo.setGameid(c.getInt(c.getColumnIndexOrThrow("gameid")));
                vo.setGamename(c.getString(c.getColumnIndexOrThrow("gamename")));
                vo.setGameicon(c.getString(c.getColumnIndexOrThrow("gameicon")));
                vo.setPlay_time(c.getLong(c.getColumnIndexOrThrow("play_time")));
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * Records that the user played the game now: one row per user and game, its time updated.
     */
    public void save(int uid, int gameid, String gamename, String gameicon) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("gameid", gameid);
        values.put("gamename", gamename);
        values.put("gameicon", gameicon);
        values.put("play_time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
