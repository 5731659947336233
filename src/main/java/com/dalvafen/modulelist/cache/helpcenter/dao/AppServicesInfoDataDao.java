/*
 * Caches one JSON payload for each combination of user id, company id and area in the
 * app_services_info table of the help-center database. A single process-wide instance holds a
 * writable database taken from HelpCenterSQLiteOpenHelper on first use. put first calls query with
 * the same three keys, then either inserts a new row or overwrites the found row by its _id, so
 * repeated puts for the same keys keep reusing one row. getEntity turns the first row of a cursor
 * into an entity and closes the cursor on every path that has one.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.AppServicesInfoDataEntity;

public class AppServicesInfoDataDao {
    private SQLiteDatabase db;

    private AppServicesInfoDataDao(Context appContext) {
        db = HelpCenterSQLiteOpenHelper.getInstance(appContext).getWritableDatabase();
    }

    private static AppServicesInfoDataDao instance;

    /**
     * Creates the single instance lazily under a class lock with a second null check, so two
     * racing first calls do not both construct it. The first caller's context is the one kept;
     * contexts passed later are ignored.
     */
    public static AppServicesInfoDataDao getInstance(Context context) {
        if (instance == null) {
            synchronized (AppServicesInfoDataDao.class) {
                if (instance == null) {
                    instance = new AppServicesInfoDataDao(context);
                }
            }
        }
        return instance;
    }

    private static final String TABLE_NAME = "app_services_info";
    private static final String _ID = "_id";
    private static final String USER_ID = "user_id";
    private static final String COMPANY_ID = "company_id";
    private static final String JSON = "json";
    private static final String UPDATE_TIME = "update_time";
    private static final String AREA = "area";
    /**
     * Schema string for other code to run when it builds the database. user_id is NOT NULL, while
     * company_id, area and json may be null.
     */
    public static final String SQL_CREATE_TABLE_APP_SERVICES_INFO =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " integer PRIMARY KEY AUTOINCREMENT, " +
                    USER_ID + " text NOT NULL, " +
                    COMPANY_ID + " text," + AREA + " text," + JSON + " text, " +
                    UPDATE_TIME + " integer);";

    public void put(AppServicesInfoDataEntity entity) {
        AppServicesInfoDataEntity cache = query(entity.getUserId(), entity.getCompanyId(), entity.getArea());

        ContentValues values = new ContentValues();
        values.put(USER_ID, entity.getUserId());
        values.put(COMPANY_ID, entity.getCompanyId());
        values.put(JSON, entity.getJson());
        values.put(AREA, entity.getArea());
        // The stored time is always the moment of this write, not any time carried by the entity.
        values.put(UPDATE_TIME, System.currentTimeMillis());

        if (cache == null) {
            db.insert(TABLE_NAME, null, values);
        } else {
            // Updates by the primary key of the row that query returned rather than by the three
            // keys, so only that row changes.
            db.update(TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(cache.get_id())});
        }
    }

    public AppServicesInfoDataEntity query(String userId, String companyId, String area) {
        Cursor cursor = db.query(TABLE_NAME, null, String.format("%s = ? and %s = ? and %s = ?", USER_ID, COMPANY_ID, AREA), new String[]{userId, companyId, area}, null, null, null, null);
        return getEntity(cursor);
    }

    private AppServicesInfoDataEntity getEntity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        // No match: the cursor is closed here, and null tells put to insert.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        AppServicesInfoDataEntity entity = new AppServicesInfoDataEntity();
        entity.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        entity.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setUpdateTime(cursor.getLong(cursor.getColumnIndex(UPDATE_TIME)));
        entity.setJson(cursor.getString(cursor.getColumnIndex(JSON)));
        entity.setArea(cursor.getString(cursor.getColumnIndex(AREA)));

        cursor.close();
        return entity;
    }

}
