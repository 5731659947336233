/*
 * Maps LocalPrivateStoreInfo objects to a two-column SQLite table, an autoincrement _id and a DATA
 * text column, through greenDAO's AbstractDao. bindValues turns an entity into statement
 * parameters, and readKey and readEntity turn cursor columns back into keys and entities. After an
 * insert, updateKeyAfterInsert writes the assigned row id back onto the entity. Property ordinals
 * tie these together: ordinal n is bind slot n + 1 and cursor column offset + n.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.user.LocalPrivateStoreInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PRIVATE_STORE_INFO".
 */
public class LocalPrivateStoreInfoDao extends AbstractDao<LocalPrivateStoreInfo, Long> {

    public static final String TABLENAME = "LOCAL_PRIVATE_STORE_INFO";

    /**
     * Properties of entity LocalPrivateStoreInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinal 1, so DATA is bind slot 2 and cursor column offset + 1.
         */
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }


    public LocalPrivateStoreInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalPrivateStoreInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists is rejected by SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PRIVATE_STORE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DATA\" TEXT );"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PRIVATE_STORE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPrivateStoreInfo entity) {
        // Clearing first means a null field below is stored as NULL, not as a value left from an
        // earlier use of the statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so the autoincrement key gives the new row an id.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data = entity.getData();
        // A null data string is left unbound, stored as NULL and read back as null.
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /**
     * Must bind the same slots as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPrivateStoreInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalPrivateStoreInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and data from column 1.
        LocalPrivateStoreInfo entity = new LocalPrivateStoreInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalPrivateStoreInfo entity, int offset) {
        // Updates the fields of an entity that already exists, using the same columns as the
        // constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalPrivateStoreInfo entity, long rowId) {
        // Copies the inserted row's id onto the entity and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalPrivateStoreInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPrivateStoreInfo entity) {
        // Dereferences entity, so it must not be null; false means the entity has no row id yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class issue updates for this entity.
        return true;
    }

}
