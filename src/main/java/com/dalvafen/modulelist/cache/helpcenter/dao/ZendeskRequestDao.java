/*
 * Stores per-user read state of help-center requests in one SQLite table: for each user and
 * request id, a last comment id and a read time. One shared instance holds a writable database
 * from HelpCenterSQLiteOpenHelper. put looks up an existing row by user and request id, then
 * updates that row or inserts a new one; the list form runs those calls inside one transaction.
 * getAll and queryByRequestId turn cursor rows into entities through entityList and entityOne,
 * which close the cursor themselves.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.ZendeskRequestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZendeskRequestDao {

    public static final String TABLE_NAME = "zendesk_request";
    public static final String _ID = "_id";
    public static final String USER_ID = "user_id";
    public static final String REQUEST_ID = "request_id";
    public static final String LAST_COMMENT_ID = "last_comment_id";
    public static final String READ_TIME = "read_time";

    /**
     * IF NOT EXISTS lets this run against a database that already has the table. There is no
     * unique constraint on user_id plus request_id, so one row per pair is kept only by put's
     * lookup before each write.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + USER_ID + " text NOT NULL, "
            + REQUEST_ID + " text NOT NULL, "
            + LAST_COMMENT_ID + " integer, "
            + READ_TIME + " integer"
            + ");";

    private static ZendeskRequestDao instance;

    private final SQLiteDatabase db;

    /**
     * The writable database is fetched once here, and every method below uses this same handle for
     * the life of the instance.
     */
    private ZendeskRequestDao(Context context) {
        db = HelpCenterSQLiteOpenHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances. The
     * application context is passed on instead of the caller's context.
     */
    public static ZendeskRequestDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ZendeskRequestDao.class) {
                if (instance == null) {
                    instance = new ZendeskRequestDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Upsert keyed on user id plus request id. When a row matches, its _id targets the update;
     * otherwise a new row is inserted. All four columns are written either way, and the entity's
     * own _id is never used. If either key is empty, queryByRequestId returns null, so the insert
     * path is taken.
     */
    public void put(ZendeskRequestEntity entity) {
        ZendeskRequestEntity zendeskRequestEntity = queryByRequestId(entity.getUserId(),
                entity.getRequestId());
        ContentValues values = new ContentValues();
        values.put(USER_ID, entity.getUserId());
        values.put(REQUEST_ID, entity.getRequestId());
        values.put(LAST_COMMENT_ID, entity.getLastCommentId());
        values.put(READ_TIME, entity.getReadTime());

        if (zendeskRequestEntity == null) {
            db.insert(TABLE_NAME, null, values);
        } else {
            db.update(TABLE_NAME, values, "_id = ?", new String[]{
                    String.valueOf(zendeskRequestEntity.get_id())});
        }
    }

    /**
     * setTransactionSuccessful is reached only if every put returns, so an exception rolls back
     * the whole batch. endTransaction in finally always closes the transaction. An empty list
     * opens and commits a transaction with no writes.
     */
    public void put(List<ZendeskRequestEntity> entity) {
        db.beginTransaction();
        try {
            for (ZendeskRequestEntity zendeskRequestEntity : entity) {
                put(zendeskRequestEntity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A null or empty user id returns an immutable empty list without querying.
     */
    public List<ZendeskRequestEntity> getAll(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return Collections.emptyList();
        }

        Cursor cursor = db.query(TABLE_NAME, null, "user_id = ?",
                new String[]{userId}, null, null, null);
        return entityList(cursor);
    }

    /**
     * Returns null for an empty key or when no row matches; if several rows match, only the first
     * is returned.
     */
    public ZendeskRequestEntity queryByRequestId(String userId, String requestId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(requestId)) {
            return null;
        }
        Cursor cursor = db.query(TABLE_NAME, null, "user_id = ? and request_id = ?",
                new String[]{userId, requestId}, null, null, null);
        return entityOne(cursor);
    }

    /**
     * A null cursor gives an immutable empty list, while a query with no rows gives a new empty
     * ArrayList. The cursor is closed after every row has been read.
     */
    private List<ZendeskRequestEntity> entityList(Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<ZendeskRequestEntity> entities = new ArrayList<>();
        while (cursor.moveToNext()) {
            ZendeskRequestEntity entity = new ZendeskRequestEntity();
            entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
            entity.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            entity.setRequestId(cursor.getString(cursor.getColumnIndex(REQUEST_ID)));
            entity.setLastCommentId(cursor.getLong(cursor.getColumnIndex(LAST_COMMENT_ID)));
            entity.setReadTime(cursor.getLong(cursor.getColumnIndex(READ_TIME)));
            entities.add(entity);
        }
        cursor.close();
        return entities;
    }

    /**
     * Only the first row is mapped. The cursor is closed on both the no-row path and the found
     * path.
     */
    private ZendeskRequestEntity entityOne(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        ZendeskRequestEntity entity = new ZendeskRequestEntity();
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        entity.setRequestId(cursor.getString(cursor.getColumnIndex(REQUEST_ID)));
        entity.setLastCommentId(cursor.getLong(cursor.getColumnIndex(LAST_COMMENT_ID)));
        entity.setReadTime(cursor.getLong(cursor.getColumnIndex(READ_TIME)));
        cursor.close();
        return entity;
    }

}
