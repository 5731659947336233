/*
 * Maps AlarmMessageInfo entities to rows of the ALARM_MESSAGE_INFO SQLite table for greenDAO. The
 * static methods create and drop the table, bindValues writes an entity's fields into an insert or
 * update statement, and readKey and readEntity read them back from a cursor. updateKeyAfterInsert,
 * getKey and hasKey let greenDAO track the Long primary key. Every part relies on one column
 * order, so the Properties ordinals, the CREATE TABLE columns, the bind indexes and the cursor
 * offsets must change together.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.AlarmMessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALARM_MESSAGE_INFO".
*/
public class AlarmMessageInfoDao extends AbstractDao<AlarmMessageInfo, Long> {

    public static final String TABLENAME = "ALARM_MESSAGE_INFO";

    /**
     * Properties of entity AlarmMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; it equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Eseeid = new Property(1, String.class, "eseeid", false, "ESEEID");
        public final static Property Channel = new Property(2, int.class, "channel", false, "CHANNEL");
        public final static Property DateStr = new Property(3, String.class, "dateStr", false, "DATE_STR");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property DevTime = new Property(5, long.class, "devTime", false, "DEV_TIME");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Flag = new Property(7, boolean.class, "flag", false, "FLAG");
        public final static Property LastReadCount = new Property(8, int.class, "lastReadCount", false, "LAST_READ_COUNT");
    }


    public AlarmMessageInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields map to columns that allow NULL; primitive fields map to NOT NULL integer
        // columns, with the boolean flag stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ESEEID\" TEXT," + // 1: eseeid
                "\"CHANNEL\" INTEGER NOT NULL ," + // 2: channel
                "\"DATE_STR\" TEXT," + // 3: dateStr
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"DEV_TIME\" INTEGER NOT NULL ," + // 5: devTime
                "\"TYPE\" TEXT," + // 6: type
                "\"FLAG\" INTEGER NOT NULL ," + // 7: flag
                "\"LAST_READ_COUNT\" INTEGER NOT NULL );"); // 8: lastReadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmMessageInfo entity) {
        // Clearing first is needed because null fields are skipped below; without it a value bound
        // for a previous entity would stay in that slot.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, so SQLite's AUTOINCREMENT assigns the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
        stmt.bindLong(3, entity.getChannel());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(4, dateStr);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getDevTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        // The bind index is the Properties ordinal plus one, since statement parameters count from
        // 1; for example flag, ordinal 7, binds at 8 as 1 or 0.
        stmt.bindLong(8, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getLastReadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmMessageInfo entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on Android's own
        // SQLiteStatement; both overloads must stay in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
        stmt.bindLong(3, entity.getChannel());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(4, dateStr);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getDevTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        stmt.bindLong(8, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getLastReadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmMessageInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; NULL
        // text columns become null, while NOT NULL columns are read directly.
        AlarmMessageInfo entity = new AlarmMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eseeid
            cursor.getInt(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateStr
            cursor.getLong(offset + 4), // time
            cursor.getLong(offset + 5), // devTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.getShort(offset + 7) != 0, // flag
            cursor.getInt(offset + 8) // lastReadCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmMessageInfo entity, int offset) {
        // Fills an existing entity instead of creating one, using the same column order as the
        // constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEseeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.getInt(offset + 2));
        entity.setDateStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setDevTime(cursor.getLong(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads back as true.
        entity.setFlag(cursor.getShort(offset + 7) != 0);
        entity.setLastReadCount(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlarmMessageInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete of this
        // object finds its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmMessageInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmMessageInfo entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on stored entities as well as inserts.
        return true;
    }
    
}
