/*
 * Maps CloudVideoInfo objects to and from rows of the CLOUD_VIDEO_INFO SQLite table for greenDAO,
 * keyed by the Long _id. Properties fixes each field's ordinal, and that ordinal is used
 * throughout: createTable lists the columns in that order, bindValues writes each field to
 * statement slot ordinal + 1, and both readEntity methods read cursor column offset + ordinal. On
 * insert, greenDAO calls bindValues and then updateKeyAfterInsert to hand the new row id back to
 * the entity. A column change must be made in all of these places at once, in the same order.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOUD_VIDEO_INFO".
 */
public class CloudVideoInfoDao extends AbstractDao<CloudVideoInfo, Long> {

    public static final String TABLENAME = "CLOUD_VIDEO_INFO";

    /**
     * Properties of entity CloudVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that picks the cursor column and, plus one,
         * the bind slot; the true flag marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MediaCachePath = new Property(1, String.class, "mediaCachePath", false, "MEDIA_CACHE_PATH");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property CacheSize = new Property(5, long.class, "cacheSize", false, "CACHE_SIZE");
        /**
         * The Java property name keeps the entity's capitalised field name, while the column is
         * SPLICING_RESULT.
         */
        public final static Property SplicingResult = new Property(6, String.class, "SplicingResult", false, "SPLICING_RESULT");
        public final static Property CacheStat = new Property(7, Integer.class, "cacheStat", false, "CACHE_STAT");
        public final static Property M3u8ListCount = new Property(8, Integer.class, "m3u8ListCount", false, "M3U8_LIST_COUNT");
        public final static Property CompleteTs = new Property(9, String.class, "completeTs", false, "COMPLETE_TS");
    }


    public CloudVideoInfoDao(DaoConfig config) {
        super(config);
    }

    public CloudVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DURATION and CACHE_SIZE are NOT NULL, matching the primitive int and long fields;
        // the other columns map to nullable String, Integer or Long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MEDIA_CACHE_PATH\" TEXT," + // 1: mediaCachePath
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"END_TIME\" TEXT," + // 3: endTime
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"CACHE_SIZE\" INTEGER NOT NULL ," + // 5: cacheSize
                "\"SPLICING_RESULT\" TEXT," + // 6: SplicingResult
                "\"CACHE_STAT\" INTEGER," + // 7: cacheStat
                "\"M3U8_LIST_COUNT\" INTEGER," + // 8: m3u8ListCount
                "\"COMPLETE_TS\" TEXT );"); // 9: completeTs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudVideoInfo entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // so its slot must already be NULL rather than still holding the previous entity's value.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 NULL, so on insert the AUTOINCREMENT key lets SQLite pick the
        // id; for example an entity with _id null, mediaCachePath "a" and duration 30 binds only
        // slots 2, 5 and 6, and the rest stay NULL.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String mediaCachePath = entity.getMediaCachePath();
        if (mediaCachePath != null) {
            stmt.bindString(2, mediaCachePath);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        // Primitive fields cannot be null, so they are always bound, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getCacheSize());
 
        String SplicingResult = entity.getSplicingResult();
        if (SplicingResult != null) {
            stmt.bindString(7, SplicingResult);
        }
 
        Integer cacheStat = entity.getCacheStat();
        if (cacheStat != null) {
            stmt.bindLong(8, cacheStat);
        }
 
        Integer m3u8ListCount = entity.getM3u8ListCount();
        if (m3u8ListCount != null) {
            stmt.bindLong(9, m3u8ListCount);
        }
 
        String completeTs = entity.getCompleteTs();
        if (completeTs != null) {
            stmt.bindString(10, completeTs);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudVideoInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String mediaCachePath = entity.getMediaCachePath();
        if (mediaCachePath != null) {
            stmt.bindString(2, mediaCachePath);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getCacheSize());
 
        String SplicingResult = entity.getSplicingResult();
        if (SplicingResult != null) {
            stmt.bindString(7, SplicingResult);
        }
 
        Integer cacheStat = entity.getCacheStat();
        if (cacheStat != null) {
            stmt.bindLong(8, cacheStat);
        }
 
        Integer m3u8ListCount = entity.getM3u8ListCount();
        if (m3u8ListCount != null) {
            stmt.bindLong(9, m3u8ListCount);
        }
 
        String completeTs = entity.getCompleteTs();
        if (completeTs != null) {
            stmt.bindString(10, completeTs);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset is added just as in
        // readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CloudVideoInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the duration
        // is read from column 7; the arguments must follow the constructor's parameter order,
        // which matches the ordinals.
        CloudVideoInfo entity = new CloudVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mediaCachePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endTime
            cursor.getInt(offset + 4), // duration
            cursor.getLong(offset + 5), // cacheSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SplicingResult
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // cacheStat
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // m3u8ListCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // completeTs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudVideoInfo entity, int offset) {
        // Refills an existing object in place instead of creating one; nullable columns come back
        // as null, while duration and cacheSize are read directly with getInt and getLong because
        // their columns are NOT NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaCachePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setCacheSize(cursor.getLong(offset + 5));
        entity.setSplicingResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCacheStat(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setM3u8ListCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCompleteTs(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CloudVideoInfo entity, long rowId) {
        // Writes the SQLite row id back so the entity now has a key; for example, after the insert
        // above returns row id 7, get_id gives 7 and hasKey gives true.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudVideoInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloudVideoInfo entity) {
        // A null _id means the entity has no row yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
