/*
 * Maps MessageCountInfo objects to a three-column SQLite table through greenDAO's AbstractDao,
 * keyed by an autoincrement Long _id, with a nullable UNIQUE_ID text column and a NOT NULL
 * READ_COUNT integer. bindValues puts property ordinal n into bind slot n + 1, and readEntity
 * takes ordinal n from cursor column offset + n. After an insert, updateKeyAfterInsert writes the
 * assigned row id back onto the entity for getKey and hasKey to report.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.message.database.MessageCountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_COUNT_INFO".
 */
public class MessageCountInfoDao extends AbstractDao<MessageCountInfo, Long> {

    public static final String TABLENAME = "MESSAGE_COUNT_INFO";

    /**
     * Properties of entity MessageCountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinal 1, so UNIQUE_ID is bind slot 2 and cursor column offset + 1; the table puts no
         * UNIQUE constraint on it.
         */
        public final static Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        /**
         * A primitive int, so READ_COUNT is NOT NULL and is always bound.
         */
        public final static Property ReadCount = new Property(2, int.class, "readCount", false, "READ_COUNT");
    }


    public MessageCountInfoDao(DaoConfig config) {
        super(config);
    }

    public MessageCountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false makes SQLite reject the statement if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_COUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"READ_COUNT\" INTEGER NOT NULL  );"); // 2: readCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_COUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageCountInfo entity) {
        // Every slot is reset to NULL first, so a null uniqueId skipped below is stored as NULL
        // and not as a leftover value.
        stmt.clearBindings();
 
        // A null _id keeps slot 1 NULL, so the autoincrement key gives the new row an id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }
        stmt.bindLong(3, entity.getReadCount());
    }

    /**
     * Binds the same slots as the DatabaseStatement overload above; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageCountInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }
        stmt.bindLong(3, entity.getReadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageCountInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, _id is column 0, uniqueId column 1 and readCount column 2.
        MessageCountInfo entity = new MessageCountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
            cursor.getInt(offset + 2) // readCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageCountInfo entity, int offset) {
        // Updates an existing entity in place using the same three columns.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadCount(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageCountInfo entity, long rowId) {
        // Stores the id SQLite gave the inserted row, after which hasKey returns true.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageCountInfo entity) {
        // Accepts a null entity and returns a null key.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageCountInfo entity) {
        // Requires a non-null entity; a null _id means the entity has not been inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to update rows for this entity.
        return true;
    }

}
