/*
 * Caches one service JSON for each pair of user id and esee_id in the service table. put looks the
 * pair up with queryByEseeId and then inserts or updates that row by _id, stamping the current
 * time, while queryById fetches a row by primary key. Both reads share getServiceEntity, which
 * maps the first matching row and closes the cursor. A null or empty esee id is stored and
 * searched as the empty string, so put and queryByEseeId treat that case the same way.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.DevicesServiceEntity;

public class DevicesServiceDao {

    private static DevicesServiceDao instance;
    /**
     * Set once in the constructor from the helper's writable database and shared by every call.
     */
    private final SQLiteDatabase db;

    private DevicesServiceDao(Context appContext) {
        db = HelpCenterSQLiteOpenHelper.getInstance(appContext).getWritableDatabase();
    }

    public static DevicesServiceDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DevicesServiceDao.class) {
                if (instance == null) {
                    instance = new DevicesServiceDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static final String TABLE_NAME = "service";

    private static final String _ID = "_id";
    private static final String USER_ID = "user_id";
    private static final String ESEE_ID = "esee_id";
    private static final String JSON = "json";
    private static final String UPDATE_TIME = "update_time";

    public static final String SQL_CREATE_TABLE_SERVICE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " integer PRIMARY KEY AUTOINCREMENT," +
                    USER_ID + " text," + ESEE_ID + " text," + JSON + " text," +
                    UPDATE_TIME + " integer" +
                    ");";

    public void put(DevicesServiceEntity entity) {
        // For a null or empty userId this lookup returns null, so put always inserts a new row for
        // such a user.
        DevicesServiceEntity cache = queryByEseeId(entity.getUserId(), entity.getEseeId());

        ContentValues values = new ContentValues();
        values.put(USER_ID, entity.getUserId());
        // Stores null as "" so that queryByEseeId, which does the same to its argument, can find
        // the row again. In SQL an equality test never matches a NULL column.
        values.put(ESEE_ID, TextUtils.isEmpty(entity.getEseeId()) ? "" : entity.getEseeId());
        values.put(JSON, entity.getJson());
        values.put(UPDATE_TIME, System.currentTimeMillis());

        if (cache == null) {
            db.insert(TABLE_NAME, null, values);
        } else {
            db.update(TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(cache.get_id())});
        }
    }

    public DevicesServiceEntity queryByEseeId(String userId, String eseeId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        if (eseeId == null || eseeId.isEmpty()) {
            eseeId = "";
        }
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ? and " + ESEE_ID + " = ? ", new String[]{userId, eseeId}, null, null, null);
        return getServiceEntity(cursor);
    }

    public DevicesServiceEntity queryById(Long _id) {
        // Ids null and 0 are rejected without a query; AUTOINCREMENT keys start at 1, so 0 never
        // names a row.
        if (_id == null || _id == 0) {
            return null;
        }
        Cursor cursor = db.query(TABLE_NAME, null, "_id = ?", new String[]{String.valueOf(_id)}, null, null, null);
        return getServiceEntity(cursor);
    }

    private DevicesServiceEntity getServiceEntity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        DevicesServiceEntity entity = new DevicesServiceEntity();
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        entity.setEseeId(cursor.getString(cursor.getColumnIndex(ESEE_ID)));
        entity.setJson(cursor.getString(cursor.getColumnIndex(JSON)));
        entity.setUpdateTime(cursor.getLong(cursor.getColumnIndex(UPDATE_TIME)));

        cursor.close();
        return entity;
    }

}
