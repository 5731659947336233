/*
 * Maps LocalGroupJoinCameraInfo objects to rows of the LOCAL_GROUP_JOIN_CAMERA_INFO table through
 * greenDAO's AbstractDao, keyed by a nullable Long row id. Each row holds two nullable Long
 * columns (GROUP_KEY, CAMERA_KEY) and two NOT NULL long columns (GROUP_ID, CAMERA_ID). createTable
 * and dropTable manage the schema, bindValues writes entities into statements, and readKey and the
 * readEntity overloads rebuild them from cursor rows. All of these depend on the column order
 * declared in createTable.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalGroupJoinCameraInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_GROUP_JOIN_CAMERA_INFO".
 */
public class LocalGroupJoinCameraInfoDao extends AbstractDao<LocalGroupJoinCameraInfo, Long> {

    public static final String TABLENAME = "LOCAL_GROUP_JOIN_CAMERA_INFO";

    /**
     * Properties of entity LocalGroupJoinCameraInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property is its cursor offset and one less than its bind index. For
         * example, CAMERA_ID at ordinal 4 is bound at index 5.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A boxed Long maps to a nullable column, while the primitive long in the next line maps
         * to a NOT NULL one. The bind and read code treats the two kinds differently.
         */
        public final static Property Group_key = new Property(1, Long.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_id = new Property(2, long.class, "group_id", false, "GROUP_ID");
        public final static Property Camera_key = new Property(3, Long.class, "camera_key", false, "CAMERA_KEY");
        public final static Property Camera_id = new Property(4, long.class, "camera_id", false, "CAMERA_ID");
    }


    public LocalGroupJoinCameraInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed to the base class only; unlike LocalGroupInfoDao, no field keeps it
     * and nothing is attached to entities.
     */
    public LocalGroupJoinCameraInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds "IF NOT EXISTS ", so repeated calls on an existing table do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_GROUP_JOIN_CAMERA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GROUP_KEY\" INTEGER," + // 1: group_key
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 2: group_id
                "\"CAMERA_KEY\" INTEGER," + // 3: camera_key
                "\"CAMERA_ID\" INTEGER NOT NULL  );"); // 4: camera_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_GROUP_JOIN_CAMERA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalGroupJoinCameraInfo entity) {
        // Clearing is needed because a null key skips its bind. Without it, a reused statement
        // would keep the prior entity's value instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // A null group_key stays unbound, so the column is stored as NULL; the same applies to
        // camera_key below.
        Long group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindLong(2, group_key);
        }
        // GROUP_ID and CAMERA_ID come from primitives and are NOT NULL columns, so they are always
        // bound.
        stmt.bindLong(3, entity.getGroup_id());
 
        Long camera_key = entity.getCamera_key();
        if (camera_key != null) {
            stmt.bindLong(4, camera_key);
        }
        stmt.bindLong(5, entity.getCamera_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalGroupJoinCameraInfo entity) {
        // Must bind exactly as the DatabaseStatement overload above, only on the platform
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindLong(2, group_key);
        }
        stmt.bindLong(3, entity.getGroup_id());
 
        Long camera_key = entity.getCamera_key();
        if (camera_key != null) {
            stmt.bindLong(4, camera_key);
        }
        stmt.bindLong(5, entity.getCamera_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalGroupJoinCameraInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading. The NOT NULL id columns at
        // offset + 2 and offset + 4 are read directly into primitives.
        LocalGroupJoinCameraInfo entity = new LocalGroupJoinCameraInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // group_key
            cursor.getLong(offset + 2), // group_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // camera_key
            cursor.getLong(offset + 4) // camera_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalGroupJoinCameraInfo entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroup_id(cursor.getLong(offset + 2));
        entity.setCamera_key(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCamera_id(cursor.getLong(offset + 4));
    }

    /**
     * Stores the id SQLite assigned on insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalGroupJoinCameraInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalGroupJoinCameraInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(LocalGroupJoinCameraInfo entity) {
        return entity.get_id() != null;
    }

    /**
     * Allows in-place changes to entities, which updateKeyAfterInsert and the refill overload of
     * readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
