package com.sy277.app.db.table.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The local message table (database "message.db"). Messages arrive from the server in id order;
 * a message already stored (same type and id) is not stored again, so its read state stays.
 * Calls touch the database and belong off the main thread.
 */
public class MessageDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "message.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "message";

    private static volatile MessageDbHelper instance;

    public static MessageDbHelper getInstance() {
        if (instance == null) {
            synchronized (MessageDbHelper.class) {
                if (instance == null) {
                    instance = new MessageDbHelper(Utils.getApp());
                }
            }
        }
        return instance;
    }

    private MessageDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "message_id INTEGER NOT NULL, "
                + "message_type INTEGER NOT NULL, "
                + "message_title TEXT, "
                + "message_content TEXT, "
                + "message_content_action TEXT, "
                + "message_content_action_text TEXT, "
                + "message_time INTEGER NOT NULL DEFAULT 0, "
                + "is_read INTEGER NOT NULL DEFAULT 0, "
                + "UNIQUE (message_type, message_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored message of this type with the highest message id, or null when there is none.
     */
    public MessageVo getMaxIdMessageVo(int messageType) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, "message_type = ?",
                new String[]{String.valueOf(messageType)}, null, null, "message_id DESC", "1")) {
            return c.moveToFirst() ? read(c) : null;
        }
    }

    /**
     * Stores vo unless a message of the same type and id is already there.
     */
    public void saveMessageVo(MessageVo vo) {
        if (vo == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("message_id", vo.getMessage_id());
        values.put("message_type", vo.getMessage_type());
        values.put("message_title", vo.getMessage_title());
        values.put("message_content", vo.getMessage_content());
        values.put("message_content_action", vo.getMessage_content_action());
        values.put("message_content_action_text", vo.getMessage_content_action_text());
        values.put("message_time", vo.getMessage_time());
        values.put("is_read", vo.getIs_read());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * How many stored messages, of all types, are unread.
     */
    public long getAllUnReadMessageCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "is_read = ?", new String[]{"0"});
    }

    /**
     * All stored messages, of all types, newest first.
     */
    public List<MessageVo> getMessageList() {
        List<MessageVo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null,
                "message_time DESC, message_id DESC")) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    /**
     * Marks every stored message as read.
     */
    public void setAllRead() {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        getWritableDatabase().update(TABLE, values, "is_read = ?", new String[]{"0"});
    }

    private static MessageVo read(Cursor c) {
        MessageVo vo = new MessageVo();
        vo.setMessage_id(c.getInt(c.getColumnIndexOrThrow("message_id")));
        vo.setMessage_type(c.getInt(c.getColumnIndexOrThrow("message_type")));
        vo.setMessage_title(c.getString(c.getColumnIndexOrThrow("message_title")));
        vo.setMessage_content(c.getString(c.getColumnIndexOrThrow("message_content")));
        vo.setMessage_content_action(c.getString(c.getColumnIndexOrThrow("message_content_action")));
        vo.setMessage_content_action_text(c.getString(c.getColumnIndexOrThrow("message_content_action_text")));
        vo.setMessage_time(c.getLong(c.getColumnIndexOrThrow("message_time")));
        vo.setIs_read(c.getInt(c.getColumnIndexOrThrow("is_read")));
        return vo;
    }
}
