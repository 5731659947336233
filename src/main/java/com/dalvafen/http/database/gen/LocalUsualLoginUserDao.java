/*
 * Stores LocalUsualLoginUser objects as rows of a four-column SQLite table through greenDAO's
 * AbstractDao, keyed by an autoincrement Long _id. An entity is written by bindValues, with
 * property ordinal n going to bind slot n + 1, and read by readEntity, with ordinal n taken from
 * cursor column offset + n. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity. getKey and hasKey then report that id to the base class, which uses it to tell stored
 * entities from new ones.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.user.database.LocalUsualLoginUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_USUAL_LOGIN_USER".
 */
public class LocalUsualLoginUserDao extends AbstractDao<LocalUsualLoginUser, Long> {

    public static final String TABLENAME = "LOCAL_USUAL_LOGIN_USER";

    /**
     * Properties of entity LocalUsualLoginUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        /**
         * A primitive int, so PRIORITY is NOT NULL and is always bound and read with no null
         * check.
         */
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
    }


    public LocalUsualLoginUserDao(DaoConfig config) {
        super(config);
    }

    public LocalUsualLoginUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects the statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USUAL_LOGIN_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"PASSWORD\" TEXT," + // 2: password
                "\"PRIORITY\" INTEGER NOT NULL  );"); // 3: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USUAL_LOGIN_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUsualLoginUser entity) {
        // Clearing resets all slots to NULL, so a null name or password skipped below is stored as
        // NULL instead of a value left from an earlier use of this statement.
        stmt.clearBindings();
 
        // A null _id stays unbound, so the autoincrement key gives the inserted row a new id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // Ordinal 2, so password goes to slot 3.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        // priority is ordinal 3 and binds to slot 4.
        stmt.bindLong(4, entity.getPriority());
    }

    /**
     * Must bind the same slots as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUsualLoginUser entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        stmt.bindLong(4, entity.getPriority());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalUsualLoginUser readEntity(Cursor cursor, int offset) {
        // With offset 0, _id, name, password and priority come from columns 0 to 3; a larger
        // offset shifts all four.
        LocalUsualLoginUser entity = new LocalUsualLoginUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.getInt(offset + 3) // priority
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalUsualLoginUser entity, int offset) {
        // Refills an existing entity from the same column layout instead of creating one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalUsualLoginUser entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it makes hasKey true.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalUsualLoginUser entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUsualLoginUser entity) {
        // The entity must not be null here, because it is dereferenced directly.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class issue updates for this entity.
        return true;
    }

}
