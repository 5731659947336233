/*
 * Persists LocalDeviceFishParam rows in LOCAL_DEVICE_FISH_PARAM: an auto-increment id, an optional
 * text key, a channel, six float values, optional angleData text and an _index number. Writes go
 * through the two bindValues overloads and reads through readEntity, both keyed by the column
 * order set in Properties and createTable. Rows sharing a KEY value form one group, and
 * _queryLocalThumbsMapInfo_FishParams returns such a group using a query built once and cached in
 * a field. Entities hold floats while the columns are REAL and are bound through bindDouble.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalDeviceFishParam;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LOCAL_DEVICE_FISH_PARAM".
 */
public class LocalDeviceFishParamDao extends AbstractDao<LocalDeviceFishParam, Long> {

    public static final String TABLENAME = "LOCAL_DEVICE_FISH_PARAM";

    /**
     * Properties of entity LocalDeviceFishParam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * KEY is nullable text and is the column the lookup at the end of this class filters on. A
         * row with a NULL key never matches that lookup, since SQL equality with NULL is never
         * true.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Channel = new Property(2, int.class, "channel", false, "CHANNEL");
        public final static Property CenterX = new Property(3, float.class, "centerX", false, "CENTER_X");
        public final static Property CenterY = new Property(4, float.class, "centerY", false, "CENTER_Y");
        public final static Property Radius = new Property(5, float.class, "radius", false, "RADIUS");
        public final static Property AngleX = new Property(6, float.class, "angleX", false, "ANGLE_X");
        public final static Property AngleY = new Property(7, float.class, "angleY", false, "ANGLE_Y");
        public final static Property AngleZ = new Property(8, float.class, "angleZ", false, "ANGLE_Z");
        public final static Property AngleData = new Property(9, String.class, "angleData", false, "ANGLE_DATA");
        /**
         * Ordinal 10 is the last column, so it binds at index 11 and is read from offset + 10.
         */
        public final static Property _index = new Property(10, int.class, "_index", false, "_INDEX");
    }


    public LocalDeviceFishParamDao(DaoConfig config) {
        super(config);
    }

    public LocalDeviceFishParamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_DEVICE_FISH_PARAM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"KEY\" TEXT," + // 1: key
                "\"CHANNEL\" INTEGER NOT NULL ," + // 2: channel
                "\"CENTER_X\" REAL NOT NULL ," + // 3: centerX
                "\"CENTER_Y\" REAL NOT NULL ," + // 4: centerY
                "\"RADIUS\" REAL NOT NULL ," + // 5: radius
                "\"ANGLE_X\" REAL NOT NULL ," + // 6: angleX
                "\"ANGLE_Y\" REAL NOT NULL ," + // 7: angleY
                "\"ANGLE_Z\" REAL NOT NULL ," + // 8: angleZ
                "\"ANGLE_DATA\" TEXT," + // 9: angleData
                "\"_INDEX\" INTEGER NOT NULL  );"); // 10: _index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_DEVICE_FISH_PARAM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalDeviceFishParam entity) {
        // Clearing first matters because the statement is reused: without it, a null key or
        // angleData would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getChannel());
        // Each float is widened to double for REAL storage, and readEntity narrows it back with
        // getFloat. Every float is exactly representable as a double, so a value such as 0.1f
        // reads back as the same float.
        stmt.bindDouble(4, entity.getCenterX());
        stmt.bindDouble(5, entity.getCenterY());
        stmt.bindDouble(6, entity.getRadius());
        stmt.bindDouble(7, entity.getAngleX());
        stmt.bindDouble(8, entity.getAngleY());
        stmt.bindDouble(9, entity.getAngleZ());
 
        String angleData = entity.getAngleData();
        if (angleData != null) {
            stmt.bindString(10, angleData);
        }
        // _index is an int with a NOT NULL column, so it is always bound, after the nullable
        // angleData at 10.
        stmt.bindLong(11, entity.get_index());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalDeviceFishParam entity) {
        // Same binding as the DatabaseStatement overload. The library may use either, so a change
        // to one column's index must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getChannel());
        stmt.bindDouble(4, entity.getCenterX());
        stmt.bindDouble(5, entity.getCenterY());
        stmt.bindDouble(6, entity.getRadius());
        stmt.bindDouble(7, entity.getAngleX());
        stmt.bindDouble(8, entity.getAngleY());
        stmt.bindDouble(9, entity.getAngleZ());
 
        String angleData = entity.getAngleData();
        if (angleData != null) {
            stmt.bindString(10, angleData);
        }
        stmt.bindLong(11, entity.get_index());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalDeviceFishParam readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order 0 to 10. Only _id, key and angleData are
        // null-checked, matching the three nullable columns in createTable.
        LocalDeviceFishParam entity = new LocalDeviceFishParam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.getInt(offset + 2), // channel
            cursor.getFloat(offset + 3), // centerX
            cursor.getFloat(offset + 4), // centerY
            cursor.getFloat(offset + 5), // radius
            cursor.getFloat(offset + 6), // angleX
            cursor.getFloat(offset + 7), // angleY
            cursor.getFloat(offset + 8), // angleZ
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // angleData
            cursor.getInt(offset + 10) // _index
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalDeviceFishParam entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructor form, so a
        // row read at offset 5 takes centerX from column 8.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.getInt(offset + 2));
        entity.setCenterX(cursor.getFloat(offset + 3));
        entity.setCenterY(cursor.getFloat(offset + 4));
        entity.setRadius(cursor.getFloat(offset + 5));
        entity.setAngleX(cursor.getFloat(offset + 6));
        entity.setAngleY(cursor.getFloat(offset + 7));
        entity.setAngleZ(cursor.getFloat(offset + 8));
        entity.setAngleData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.set_index(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalDeviceFishParam entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalDeviceFishParam entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDeviceFishParam entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built once on first use and shared by all threads; each call takes its own per-thread copy
     * before setting the key.
     */
    private Query<LocalDeviceFishParam> localThumbsMapInfo_FishParamsQuery;

    /** Internal query to resolve the "fishParams" to-many relationship of LocalThumbsMapInfo. */
    public List<LocalDeviceFishParam> _queryLocalThumbsMapInfo_FishParams(String key) {
        synchronized (this) {
            if (localThumbsMapInfo_FishParamsQuery == null) {
                QueryBuilder<LocalDeviceFishParam> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills with its key.
                // No order is set, so rows come back in whatever order SQLite returns them.
                queryBuilder.where(Properties.Key.eq(null));
                localThumbsMapInfo_FishParamsQuery = queryBuilder.build();
            }
        }
        Query<LocalDeviceFishParam> query = localThumbsMapInfo_FishParamsQuery.forCurrentThread();
        // For key "a" this runs the cached SELECT with KEY = 'a' and returns every matching row,
        // or an empty list when none match.
        query.setParameter(0, key);
        return query.list();
    }

}
