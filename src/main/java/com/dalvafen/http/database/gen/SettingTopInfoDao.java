package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.SettingTopInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SETTING_TOP_INFO".
 */
public class SettingTopInfoDao extends AbstractDao<SettingTopInfo, Long> {

    public static final String TABLENAME = "SETTING_TOP_INFO";

    /**
     * Properties of entity SettingTopInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Declared boolean but kept in an INTEGER NOT NULL column; the 1/0 conversion happens in
         * bindValues and readEntity.
         */
        public final static Property IsLocal = new Property(1, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ConnectKey = new Property(3, String.class, "connectKey", false, "CONNECT_KEY");
        public final static Property SettingTopPriority = new Property(4, int.class, "settingTopPriority", false, "SETTING_TOP_PRIORITY");
    }


    public SettingTopInfoDao(DaoConfig config) {
        super(config);
    }

    public SettingTopInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call is harmless; with false SQLite fails when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_TOP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 1: isLocal
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"CONNECT_KEY\" TEXT," + // 3: connectKey
                "\"SETTING_TOP_PRIORITY\" INTEGER NOT NULL  );"); // 4: settingTopPriority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_TOP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingTopInfo entity) {
        // Clearing first means any nullable field skipped below binds as NULL, instead of keeping
        // the previous entity's value on this reused statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(2, entity.getIsLocal() ? 1L: 0L);
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String connectKey = entity.getConnectKey();
        if (connectKey != null) {
            stmt.bindString(4, connectKey);
        }
        // settingTopPriority has ordinal 4, so it goes to slot 5.
        stmt.bindLong(5, entity.getSettingTopPriority());
    }

    /**
     * Binds the same values for a raw SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingTopInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getIsLocal() ? 1L: 0L);
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String connectKey = entity.getConnectKey();
        if (connectKey != null) {
            stmt.bindString(4, connectKey);
        }
        stmt.bindLong(5, entity.getSettingTopPriority());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SettingTopInfo readEntity(Cursor cursor, int offset) {
        // isLocal is read as "not zero", so a stored 1, or any other non-zero value such as 2,
        // becomes true, and only 0 becomes false. userName and connectKey pass through isNull, so
        // NULL becomes Java null.
        SettingTopInfo entity = new SettingTopInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // isLocal
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // connectKey
            cursor.getInt(offset + 4) // settingTopPriority
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SettingTopInfo entity, int offset) {
        // Refreshes an existing instance, using the same column mapping as the constructor path
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsLocal(cursor.getShort(offset + 1) != 0);
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConnectKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSettingTopPriority(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SettingTopInfo entity, long rowId) {
        // Stores the new row id on the entity, which makes hasKey true for later updates.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SettingTopInfo entity) {
        // Returns null both for a null entity and for one that has never been inserted.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SettingTopInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
