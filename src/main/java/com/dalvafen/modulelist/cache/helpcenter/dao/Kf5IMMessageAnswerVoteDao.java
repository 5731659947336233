/*
 * Records a user's vote on an answer in the kf5_message_answer table, together with the question
 * id and text. put updates by the entity's own _id when it is positive. Otherwise it looks up the
 * pair of kf5 user id and answer id with queryByAnswerId and updates the found row or inserts a
 * new one, so repeated puts for a pair reuse the same row. getAll lists every vote row of one
 * user. Both reads go through entityOne or entityList, which close the cursor, and toEntity, which
 * maps a single row.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.Kf5IMMessageAnswerVoteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Kf5IMMessageAnswerVoteDao {
    private SQLiteDatabase db;

    private Kf5IMMessageAnswerVoteDao(Context appContext) {
        db = HelpCenterSQLiteOpenHelper.getInstance(appContext).getWritableDatabase();
    }

    private static Kf5IMMessageAnswerVoteDao instance;

    /**
     * Lazily creates the single instance from the application context under a class lock; later
     * callers get the same object.
     */
    public static Kf5IMMessageAnswerVoteDao getInstance(Context context) {
        if (instance == null) {
            synchronized (Kf5IMMessageAnswerVoteDao.class) {
                if (instance == null) {
                    instance = new Kf5IMMessageAnswerVoteDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code outside this class can refer to the table and its columns by these
     * constants.
     */
    public static final String TABLE_NAME = "kf5_message_answer";
    public static final String _ID = "_id";
    public static final String USER_ID = "kf5_user_id";
    public static final String ANSWER_ID = "answer_id";
    public static final String QUESTION_ID = "question_id";
    public static final String VOTE_TYPE = "vote_type";
    public static final String QUESTION_MESSAGE = "question_message";

    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    USER_ID + " integer, " + ANSWER_ID + " integer, " + QUESTION_ID + " integer, " + VOTE_TYPE + " integer, " + QUESTION_MESSAGE + " text);";


    public void put(Kf5IMMessageAnswerVoteEntity entity) {
        if (entity.get_id() != null && entity.get_id() > 0) {
            db.update(TABLE_NAME, bindContentValues(entity), _ID + " = ? ", new String[]{String.valueOf(entity.get_id())});
        } else {
            // queryByAnswerId returns null when either id is 0 or negative, so such an entity
            // always falls through to insert. For example, user 7 and answer 42 matching stored
            // row _id 3 update row 3, while user 7 with answer 0 adds a new row.
            Kf5IMMessageAnswerVoteEntity cache = queryByAnswerId(entity.getKf5UserId(), entity.getAnswerId());
            if (cache == null) {
                ContentValues values = bindContentValues(entity);
                db.insert(TABLE_NAME, null, values);
            } else {
                db.update(TABLE_NAME, bindContentValues(entity), _ID + " = ? ", new String[]{String.valueOf(cache.get_id())});
            }
        }
    }

    /**
     * Writes no _id and no update time: SQLite assigns _id on insert and leaves it unchanged on
     * update.
     */
    private ContentValues bindContentValues(Kf5IMMessageAnswerVoteEntity entity) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, entity.getKf5UserId());
        values.put(ANSWER_ID, entity.getAnswerId());
        values.put(QUESTION_ID, entity.getQuestionId());
        values.put(QUESTION_MESSAGE, entity.getQuestionMessage());
        values.put(VOTE_TYPE, entity.getVoteType());
        return values;
    }

    public List<Kf5IMMessageAnswerVoteEntity> getAll(long kf5UserId) {
        // A user id of zero or less returns an immutable empty list without querying, so callers
        // must not add to that result.
        if (kf5UserId <= 0) {
            return Collections.emptyList();
        }
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ?", new String[]{String.valueOf(kf5UserId)}, null, null, null);
        return entityList(cursor);
    }

    public Kf5IMMessageAnswerVoteEntity queryByAnswerId(long kf5UserId, long answerId) {
        if (kf5UserId <= 0 || answerId <= 0) {
            return null;
        }
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ? and " + ANSWER_ID + " = ? ", new String[]{String.valueOf(kf5UserId), String.valueOf(answerId)}, null, null, null);
        return entityOne(cursor);
    }


    /**
     * Walks every row starting from before the first one. On an empty cursor moveToNext returns
     * false at once, which gives an empty, mutable list.
     */
    private List<Kf5IMMessageAnswerVoteEntity> entityList(Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<Kf5IMMessageAnswerVoteEntity> data = new ArrayList<>();
        while (cursor.moveToNext()) {
            Kf5IMMessageAnswerVoteEntity entity = toEntity(cursor);
            data.add(entity);
        }
        cursor.close();
        return data;
    }

    private Kf5IMMessageAnswerVoteEntity entityOne(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        Kf5IMMessageAnswerVoteEntity entity = toEntity(cursor);
        cursor.close();
        return entity;
    }

    /**
     * Maps the row under the cursor without moving or closing it; entityOne and entityList handle
     * both.
     */
    private Kf5IMMessageAnswerVoteEntity toEntity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        Kf5IMMessageAnswerVoteEntity entity = new Kf5IMMessageAnswerVoteEntity();
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setKf5UserId(cursor.getInt(cursor.getColumnIndex(USER_ID)));
        entity.setAnswerId(cursor.getLong(cursor.getColumnIndex(ANSWER_ID)));
        entity.setQuestionId(cursor.getInt(cursor.getColumnIndex(QUESTION_ID)));
        entity.setQuestionMessage(cursor.getString(cursor.getColumnIndex(QUESTION_MESSAGE)));
        entity.setVoteType(cursor.getInt(cursor.getColumnIndex(VOTE_TYPE)));
        return entity;
    }
}
