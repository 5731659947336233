/*
 * Maps LocalGroupInfo objects to rows of the LOCAL_GROUP_INFO table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. The static createTable and dropTable manage the
 * schema, bindValues writes an entity into insert or update statements, and readKey and the
 * readEntity overloads turn cursor rows back into objects. The Properties ordinals, the bind
 * indexes (ordinal plus one) and the cursor offsets all follow the CREATE TABLE column order. This
 * DAO keeps its DaoSession and hands it to every entity it attaches.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalGroupInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_GROUP_INFO".
 */
public class LocalGroupInfoDao extends AbstractDao<LocalGroupInfo, Long> {

    public static final String TABLENAME = "LOCAL_GROUP_INFO";

    /**
     * Properties of entity LocalGroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset used in readEntity and is one less than the bind
         * index. For example, NAME at ordinal 2 is bound at index 3 and read at offset + 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Group_id = new Property(1, long.class, "group_id", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public LocalGroupInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so running it against
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: group_id
                "\"NAME\" TEXT," + // 2: name
                "\"REMARK\" TEXT );"); // 3: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_GROUP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalGroupInfo entity) {
        // Statements are reused, and a null field skips its bind. Without clearing, the previous
        // entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 as NULL, so SQLite's AUTOINCREMENT assigns a fresh id on
        // insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // GROUP_ID is NOT NULL and comes from a primitive long, so it is bound unconditionally.
        stmt.bindLong(2, entity.getGroup_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for the platform
     * SQLiteStatement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalGroupInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getGroup_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    @Override
    protected final void attachEntity(LocalGroupInfo entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity ends up holding the session stored by the
        // two-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this table's columns start in the cursor. With offset 4, _id comes from
     * column 4 and remark from column 7.
     */
    @Override
    public LocalGroupInfo readEntity(Cursor cursor, int offset) {
        LocalGroupInfo entity = new LocalGroupInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // group_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalGroupInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_id(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Copies the row id from the insert into the entity, so an entity inserted with a null _id now
     * carries its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalGroupInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalGroupInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the argument must not be null.
     */
    @Override
    public boolean hasKey(LocalGroupInfo entity) {
        return entity.get_id() != null;
    }

    /**
     * Lets the base class change existing instances, as updateKeyAfterInsert and the second
     * readEntity overload do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
