/*
 * Stores LocalMessageInfo objects as rows of a four-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. To write, an entity goes through bindValues, where Property
 * ordinal n becomes statement slot n + 1. To read, a cursor goes through readEntity, where ordinal
 * n is read at column offset + n. After an insert, updateKeyAfterInsert copies the new row id onto
 * the entity, so getKey and hasKey then report it as saved. The column order in createTable,
 * Properties, both bindValues and both readEntity methods must stay the same.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.message.database.LocalMessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_MESSAGE_INFO".
 */
public class LocalMessageInfoDao extends AbstractDao<LocalMessageInfo, Long> {

    /**
     * Same text as the quoted table name written directly into createTable and dropTable, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "LOCAL_MESSAGE_INFO";

    /**
     * Properties of entity LocalMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 makes _id bind slot 1 and cursor column offset + 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Eseeid = new Property(1, String.class, "eseeid", false, "ESEEID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Primitive long, so TIME is NOT NULL and is always bound and read with no null check.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public LocalMessageInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so creating over an existing table makes
        // SQLite reject the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ESEEID\" TEXT," + // 1: eseeid
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME\" INTEGER NOT NULL  );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMessageInfo entity) {
        // Sets every parameter back to NULL first, so a field skipped below because it is null is
        // stored as NULL and not as a value left from an earlier use of this statement.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 unbound, so the AUTOINCREMENT primary key gives the inserted
        // row a new id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Time is ordinal 3, so it binds to slot 4.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Binds exactly as the DatabaseStatement overload above does, for the Android SQLiteStatement
     * path; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMessageInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalMessageInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads _id from column 0, eseeid from 1, content from 2 and time from
        // 3; a larger offset shifts all four.
        LocalMessageInfo entity = new LocalMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eseeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalMessageInfo entity, int offset) {
        // Refills an existing entity in place from the same column layout instead of creating a
        // new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEseeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalMessageInfo entity, long rowId) {
        // rowId is the id SQLite gave the new row; once it is stored, hasKey returns true for this
        // entity.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalMessageInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMessageInfo entity) {
        // Unlike getKey, this calls entity directly, so entity must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity.
        return true;
    }

}
