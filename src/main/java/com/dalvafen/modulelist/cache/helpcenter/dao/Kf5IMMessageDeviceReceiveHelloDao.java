/*
 * Remembers which message ids a kf5 user has already received, in the kf5_im_device_receive_hello
 * table. insert adds a (user, message) row without checking for an existing one.
 * isDeviceQuestionReceive tells whether at least one such row exists, and queryAllMessageId lists
 * every stored message id of a user in cursor order. All three share one writable database held by
 * the lazily created single instance.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Kf5IMMessageDeviceReceiveHelloDao {
    private SQLiteDatabase db;

    private Kf5IMMessageDeviceReceiveHelloDao(Context context) {
        db = HelpCenterSQLiteOpenHelper.getInstance(context).getWritableDatabase();
    }

    private static Kf5IMMessageDeviceReceiveHelloDao instance;

    public static Kf5IMMessageDeviceReceiveHelloDao getInstance(Context context) {
        if (instance == null) {
            synchronized (Kf5IMMessageDeviceReceiveHelloDao.class) {
                if (instance == null) {
                    instance = new Kf5IMMessageDeviceReceiveHelloDao(context);
                }
            }
        }
        return instance;
    }

    public static final String TABLE_NAME = "kf5_im_device_receive_hello";
    public static final String _ID = "_id";
    public static final String USER_ID = "kf5_user_id";
    public static final String MESSAGE_ID = "message_id";

    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    USER_ID + " integer, " + MESSAGE_ID + " integer );";

    /**
     * 保存当前用户接收到答案
     */
    public void insert(long kf5UserId, long messageId) {
        // Each call adds a row, so inserting the same pair twice leaves two rows.
        // isDeviceQuestionReceive is unaffected, but queryAllMessageId then returns that id twice.
        ContentValues values = new ContentValues();
        values.put(USER_ID, kf5UserId);
        values.put(MESSAGE_ID, messageId);
        db.insert(TABLE_NAME, null, values);
    }

    public boolean isDeviceQuestionReceive(long userId, long messageId) {
        boolean isDeviceQuestionReceive = false;
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ? and " + MESSAGE_ID + " = ? ", new String[]{String.valueOf(userId), String.valueOf(messageId)}, null, null, null);
        // Only the presence of a first row matters; no column is read.
        if (cursor.moveToFirst()) {
            isDeviceQuestionReceive = true;
        }
        cursor.close();
        return isDeviceQuestionReceive;
    }

    public List<Long> queryAllMessageId(long userId) {
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ? ", new String[]{String.valueOf(userId)}, null, null, null);
        List<Long> data = new ArrayList<>();
        // The message ids are collected into a new mutable list, which is empty when the user has
        // no rows.
        while (cursor.moveToNext()) {
            Long messageId = cursor.getLong(cursor.getColumnIndex(MESSAGE_ID));
            data.add(messageId);
        }
        cursor.close();
        return data;
    }
}
