package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_SYSTEM_MESSAGE_INFO".
 */
public class ReadSystemMessageInfoDao extends AbstractDao<ReadSystemMessageInfo, Long> {

    public static final String TABLENAME = "READ_SYSTEM_MESSAGE_INFO";

    /**
     * Properties of entity ReadSystemMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * messageId is a primitive int in a NOT NULL column, so every row carries a message id.
         * The schema has no UNIQUE constraint, so the same id can be stored in several rows.
         */
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
    }


    public ReadSystemMessageInfoDao(DaoConfig config) {
        super(config);
    }

    public ReadSystemMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists turns a repeated creation into a no-op instead of an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_SYSTEM_MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MESSAGE_ID\" INTEGER NOT NULL  );"); // 1: messageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_SYSTEM_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadSystemMessageInfo entity) {
        // Clearing first matters because the statement is reused. A null _id then leaves slot 1 as
        // NULL, so SQLite assigns a new key instead of reusing the previous entity's id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMessageId());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadSystemMessageInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMessageId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadSystemMessageInfo readEntity(Cursor cursor, int offset) {
        // Column offset + 0 may be NULL and maps to a null key. Column offset + 1 is read as an
        // int with no null check, because the schema forbids NULL there.
        ReadSystemMessageInfo entity = new ReadSystemMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1) // messageId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadSystemMessageInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadSystemMessageInfo entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so hasKey turns true and later
        // updates address this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadSystemMessageInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadSystemMessageInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
