/*
 * Keeps the most recent customer service chosen by a user in the last_service table, one row for
 * each pair of user id and support-SDK kind. put looks that pair up with query and then inserts or
 * overwrites the row by _id, always stamping the current time. queryById reads a row by primary
 * key through a raw SELECT. Both reads use entityOne, which maps the first row and closes the
 * cursor.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.LastServiceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LastServiceDao {

    private SQLiteDatabase db;

    private LastServiceDao(Context appContext) {
        db = HelpCenterSQLiteOpenHelper.getInstance(appContext).getWritableDatabase();
    }

    private static LastServiceDao instance;

    public static LastServiceDao getInstance(Context context) {
        if (instance == null) {
            synchronized (LastServiceDao.class) {
                if (instance == null) {
                    instance = new LastServiceDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static final String TABLE_NAME = "last_service";
    private static final String _ID = "_id";
    private static final String USER_ID = "user_id";
    private static final String SERVICE_ID = "service_id";
    private static final String SERVICE_NAME = "service_name";
    private static final String SUPPORT_SDK = "support_sdk";
    private static final String JSON = "json";
    private static final String UPDATE_TIME = "update_time";

    /**
     * Values kept in the support_sdk column and passed to query: 0 none, 1 kf5, 2 Zendesk. put
     * stores whatever int the entity carries.
     */
    public static final int SUPPORT_SDK_NONE = 0;
    public static final int SUPPORT_SDK_KF5 = 1;
    public static final int SUPPORT_SDK_ZENDESK = 2;

    /**
     * user_id is NOT NULL, so SQLite rejects the insert of an entity that has no user id.
     */
    public static final String SQL_CREATE_TABLE_LAST_SERVICE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " integer PRIMARY KEY AUTOINCREMENT, " +
                    USER_ID + " text NOT NULL, " +
                    SERVICE_ID + " text," + SERVICE_NAME + " text, " +
                    SUPPORT_SDK + " integer, " +
                    JSON + " text, " +
                    UPDATE_TIME + " integer);";

    public void put(LastServiceEntity lastService) {
        // The lookup uses the user and the SDK kind, not the service id, so choosing another
        // service of the same kind replaces the previous one. For example, if user "u1" stores
        // service "s1" with kind 1 and then "s2" with kind 1, one row remains and it holds "s2".
        LastServiceEntity cache = query(lastService.getUserId(), lastService.getSupportSdk());

        ContentValues values = new ContentValues();
        values.put(SERVICE_ID, lastService.getServiceId());
        values.put(SERVICE_NAME, lastService.getServiceName());
        values.put(USER_ID, lastService.getUserId());
        values.put(SUPPORT_SDK, lastService.getSupportSdk());
        values.put(JSON, lastService.getJson());
        values.put(UPDATE_TIME, System.currentTimeMillis());

        if (cache == null) {
            db.insert(TABLE_NAME, null, values);
        } else {
            db.update(TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(cache.get_id())});
        }
    }

    public LastServiceEntity queryById(Long _id){
        if (_id == null || _id == 0) {
            return null;
        }
        // Spells out the table name instead of using TABLE_NAME, so this string must change along
        // with that constant.
        String sql="SELECT * FROM last_service where _id = ?";

        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(_id)});
        return entityOne(cursor);
    }

    /**
     * A user has at most one row per kind through put, so with kinds 1 and 2 stored, query(userId,
     * 2) returns only the kind-2 row.
     */
    public LastServiceEntity query(String userId, @SupportSdk int supportSdk) {
        Cursor cursor = db.query(TABLE_NAME, null, USER_ID + " = ? and " + SUPPORT_SDK + " = ?", new String[]{userId, String.valueOf(supportSdk)}, null, null, null);
        return entityOne(cursor);
    }


    private LastServiceEntity entityOne(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        LastServiceEntity entity = new LastServiceEntity();
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        entity.setServiceId(cursor.getString(cursor.getColumnIndex(SERVICE_ID)));
        entity.setServiceName(cursor.getString(cursor.getColumnIndex(SERVICE_NAME)));
        entity.setSupportSdk(cursor.getInt(cursor.getColumnIndex(SUPPORT_SDK)));
        entity.setUpdateTime(cursor.getLong(cursor.getColumnIndex(UPDATE_TIME)));
        entity.setJson(cursor.getString(cursor.getColumnIndex(JSON)));

        cursor.close();
        return entity;
    }

    /**
     * Retained only in source, so it has no effect at run time; it marks the int parameter of
     * query as a support-SDK value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportSdk {
    }
}
