/*
 * Stores LocalThumbsMapInfo objects in an eight-column SQLite table through greenDAO's
 * AbstractDao, keyed by an autoincrement Long _id. An entity is written through bindValues, where
 * ordinal n becomes bind slot n + 1, and read back through readEntity, where ordinal n is read at
 * cursor column offset + n. The boolean preload flag is stored as 0 or 1 in an INTEGER column.
 * This DAO also keeps the DaoSession it was built with and passes it to each entity the base class
 * attaches. After an insert, updateKeyAfterInsert writes the new row id back onto the entity.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalThumbsMapInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_THUMBS_MAP_INFO".
 */
public class LocalThumbsMapInfoDao extends AbstractDao<LocalThumbsMapInfo, Long> {

    public static final String TABLENAME = "LOCAL_THUMBS_MAP_INFO";

    /**
     * Properties of entity LocalThumbsMapInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinal 1, so KEY is bind slot 2 and cursor column offset + 1.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Channel = new Property(2, int.class, "channel", false, "CHANNEL");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        /**
         * A boolean property, stored in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property IsPanoramaPreload = new Property(5, boolean.class, "isPanoramaPreload", false, "IS_PANORAMA_PRELOAD");
        public final static Property SourceWidth = new Property(6, int.class, "sourceWidth", false, "SOURCE_WIDTH");
        public final static Property SourceHeight = new Property(7, int.class, "sourceHeight", false, "SOURCE_HEIGHT");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public LocalThumbsMapInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalThumbsMapInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can hand this session on to entities.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false makes SQLite reject the statement if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_THUMBS_MAP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"KEY\" TEXT," + // 1: key
                "\"CHANNEL\" INTEGER NOT NULL ," + // 2: channel
                "\"PATH\" TEXT," + // 3: path
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"IS_PANORAMA_PRELOAD\" INTEGER NOT NULL ," + // 5: isPanoramaPreload
                "\"SOURCE_WIDTH\" INTEGER NOT NULL ," + // 6: sourceWidth
                "\"SOURCE_HEIGHT\" INTEGER NOT NULL  );"); // 7: sourceHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_THUMBS_MAP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalThumbsMapInfo entity) {
        // Clearing first means a skipped null field is stored as NULL, not as a value left from an
        // earlier use of this statement.
        stmt.clearBindings();
 
        // A null _id stays unbound, so the autoincrement key gives the new row an id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        // channel, time, the flag and both sizes are primitives with NOT NULL columns, so they are
        // always bound.
        stmt.bindLong(3, entity.getChannel());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getTime());
        // For example, true is stored as 1 and false as 0 in slot 6.
        stmt.bindLong(6, entity.getIsPanoramaPreload() ? 1L: 0L);
        stmt.bindLong(7, entity.getSourceWidth());
        stmt.bindLong(8, entity.getSourceHeight());
    }

    /**
     * Same slots and conversions as the DatabaseStatement overload above; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalThumbsMapInfo entity) {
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
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getIsPanoramaPreload() ? 1L: 0L);
        stmt.bindLong(7, entity.getSourceWidth());
        stmt.bindLong(8, entity.getSourceHeight());
    }

    @Override
    protected final void attachEntity(LocalThumbsMapInfo entity) {
        // The base class's attach step runs first, then the entity receives this DAO's session,
        // which may be null as noted on the field.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalThumbsMapInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, _id is column 0, key 1, channel 2, path 3, time 4, the flag 5, and width
        // and height 6 and 7; only _id, key and path are checked for NULL.
        LocalThumbsMapInfo entity = new LocalThumbsMapInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.getInt(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.getLong(offset + 4), // time
            cursor.getShort(offset + 5) != 0, // isPanoramaPreload
            cursor.getInt(offset + 6), // sourceWidth
            cursor.getInt(offset + 7) // sourceHeight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalThumbsMapInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        // Any nonzero value reads as true, so the stored 1 comes back as true and 0 as false.
        entity.setIsPanoramaPreload(cursor.getShort(offset + 5) != 0);
        entity.setSourceWidth(cursor.getInt(offset + 6));
        entity.setSourceHeight(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalThumbsMapInfo entity, long rowId) {
        // Stores the id SQLite gave the inserted row, so hasKey then returns true.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalThumbsMapInfo entity) {
        // Tolerates a null entity and returns a null key.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalThumbsMapInfo entity) {
        // Needs a non-null entity, since it dereferences it directly.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to update existing rows for this entity.
        return true;
    }

}
