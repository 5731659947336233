/*
 * Stores customer-service configuration JSON in the customer_service_config table, keyed by
 * company id and area. The shared instance is built from the application context and keeps a
 * writable database. put picks its target in this order: the entity's own _id when positive, else
 * the _id of a row that query finds for the same company and area, else a fresh insert. Both
 * update and insert build their values with bindContentValues. Reads go through entityOne or
 * entityList, which close the cursor, and toEntity, which maps the current row.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.modulelist.cache.helpcenter.HelpCenterSQLiteOpenHelper;
import com.dalvafen.modulelist.cache.helpcenter.entity.ServiceConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerServiceConfigDao {
    private static CustomerServiceConfigDao singleton;
    private SQLiteDatabase db;

    private CustomerServiceConfigDao(Context context) {
        db = HelpCenterSQLiteOpenHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Passes the application context, so the process-lifetime instance holds no activity or other
     * short-lived context. The first call creates the instance.
     */
    public static CustomerServiceConfigDao getInstance(Context context) {
        if (singleton == null) {
            synchronized (CustomerServiceConfigDao.class) {
                if (singleton == null) {
                    singleton = new CustomerServiceConfigDao(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    private static final String TABLE_NAME = "customer_service_config";
    private static final String _ID = "_id";
    private static final String COMPANY_ID = "company_id";
    private static final String JSON = "json";
    private static final String UPDATE_TIME = "update_time";
    private  static final String AREA="area";

    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    _ID + " integer PRIMARY KEY AUTOINCREMENT, " +
                    COMPANY_ID + " text," + AREA + " text," + JSON + " text, " +
                    UPDATE_TIME + " integer);";

    public void put(ServiceConfigEntity entity) {
        // A positive _id wins even if the company or area has changed: the row with that id is
        // rewritten with the new keys. For example, an entity with _id 5, company "a" and area "x"
        // updates row 5 without any lookup.
        if (entity.get_id() != null && entity.get_id() > 0) {
            update(entity.get_id(), entity);
        } else {
            ServiceConfigEntity cacheEntity = query(entity.getCompanyId(),entity.getArea());
            if (cacheEntity != null) {
                update(cacheEntity.get_id(), entity);
            } else {
                insert(entity);
            }
        }
    }

    private void update(long _id, ServiceConfigEntity entity) {
        ContentValues values = bindContentValues(entity);
        db.update(TABLE_NAME, values, _ID + " = ? ", new String[]{String.valueOf(_id)});
    }

    private void insert(ServiceConfigEntity entity) {
        ContentValues values = bindContentValues(entity);
        db.insert(TABLE_NAME, null, values);
    }

    public ServiceConfigEntity query(String companyId, String area) {
        Cursor cursor = db.query(TABLE_NAME, null, COMPANY_ID + " = ? and "+AREA+" = ? ", new String[]{companyId,area}, null, null, null);
        return entityOne(cursor);
    }

    private ContentValues bindContentValues(ServiceConfigEntity entity) {
        ContentValues values = new ContentValues();
        values.put(COMPANY_ID, entity.getCompanyId());
        values.put(AREA, entity.getArea());
        values.put(JSON, entity.getJson());
        // Keeps a caller-supplied time when it is positive and replaces 0 or a negative value with
        // now. A new entity therefore gets the write time, while an entity read back through
        // toEntity and put again keeps its stored stamp.
        values.put(UPDATE_TIME, entity.getUpdateTime() > 0 ? entity.getUpdateTime() : System.currentTimeMillis());
        return values;
    }

    /**
     * Collects every row from the cursor's current position onward, so it expects a fresh cursor
     * positioned before the first row. A null cursor yields an immutable empty list.
     */
    private List<ServiceConfigEntity> entityList(Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<ServiceConfigEntity> data = new ArrayList<>();
        while (cursor.moveToNext()) {
            ServiceConfigEntity entity = toEntity(cursor);
            data.add(entity);
        }
        cursor.close();
        return data;
    }

    /**
     * Maps only the first row and ignores any further rows that match the same query. The cursor
     * is closed whether or not a row exists.
     */
    private ServiceConfigEntity entityOne(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        ServiceConfigEntity entity = toEntity(cursor);
        cursor.close();
        return entity;
    }

    /**
     * Reads the row under the cursor without moving it; the callers position and close the cursor.
     */
    private ServiceConfigEntity toEntity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        ServiceConfigEntity entity = new ServiceConfigEntity();
        entity.set_id(cursor.getLong(cursor.getColumnIndex(_ID)));
        entity.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
        entity.setArea(cursor.getString(cursor.getColumnIndex(AREA)));
        entity.setJson(cursor.getString(cursor.getColumnIndex(JSON)));
        entity.setUpdateTime(cursor.getLong(cursor.getColumnIndex(UPDATE_TIME)));
        return entity;
    }
}
