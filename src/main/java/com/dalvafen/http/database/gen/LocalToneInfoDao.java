/*
 * Maps LocalToneInfo objects to an eight-column SQLite table through greenDAO's AbstractDao, keyed
 * by an autoincrement Long _id. bindValues writes an entity into statement slots, with property
 * ordinal n going to slot n + 1. readEntity builds or refills an entity from cursor column offset
 * + n for the same ordinal. Four columns are nullable text, and the other three beside the key are
 * NOT NULL integers; fromRecorder is stored as 0 or 1. updateKeyAfterInsert puts the row id SQLite
 * assigned back onto the entity, which is what hasKey and getKey later report. Any change to the
 * column list must be made alike in Properties, createTable, both bindValues and both readEntity
 * methods.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalToneInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_TONE_INFO".
 */
public class LocalToneInfoDao extends AbstractDao<LocalToneInfo, Long> {

    public static final String TABLENAME = "LOCAL_TONE_INFO";

    /**
     * Properties of entity LocalToneInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Eseeid = new Property(1, String.class, "eseeid", false, "ESEEID");
        /**
         * A primitive int, so TONE_INDEX is NOT NULL and is bound and read without a null check.
         */
        public final static Property ToneIndex = new Property(2, int.class, "toneIndex", false, "TONE_INDEX");
        public final static Property ToneId = new Property(3, String.class, "toneId", false, "TONE_ID");
        public final static Property ToneNameCN = new Property(4, String.class, "toneNameCN", false, "TONE_NAME_CN");
        public final static Property ToneNameEN = new Property(5, String.class, "toneNameEN", false, "TONE_NAME_EN");
        /**
         * A boolean property, held in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property FromRecorder = new Property(6, boolean.class, "fromRecorder", false, "FROM_RECORDER");
        /**
         * Ordinal 7 is the last column: bind slot 8 and cursor column offset + 7.
         */
        public final static Property ChannelIndex = new Property(7, int.class, "channelIndex", false, "CHANNEL_INDEX");
    }


    public LocalToneInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalToneInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false there is no IF NOT EXISTS, so SQLite rejects the statement if
        // the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_TONE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ESEEID\" TEXT," + // 1: eseeid
                "\"TONE_INDEX\" INTEGER NOT NULL ," + // 2: toneIndex
                "\"TONE_ID\" TEXT," + // 3: toneId
                "\"TONE_NAME_CN\" TEXT," + // 4: toneNameCN
                "\"TONE_NAME_EN\" TEXT," + // 5: toneNameEN
                "\"FROM_RECORDER\" INTEGER NOT NULL ," + // 6: fromRecorder
                "\"CHANNEL_INDEX\" INTEGER NOT NULL  );"); // 7: channelIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_TONE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalToneInfo entity) {
        // Every slot is reset to NULL first, so each null string skipped below is stored as NULL
        // and not as a leftover value.
        stmt.clearBindings();
 
        // A null _id keeps slot 1 NULL, which lets the autoincrement key give the new row an id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
        stmt.bindLong(3, entity.getToneIndex());
 
        // toneId, toneNameCN and toneNameEN are each bound only when non-null, into slots 4, 5 and
        // 6.
        String toneId = entity.getToneId();
        if (toneId != null) {
            stmt.bindString(4, toneId);
        }
 
        String toneNameCN = entity.getToneNameCN();
        if (toneNameCN != null) {
            stmt.bindString(5, toneNameCN);
        }
 
        String toneNameEN = entity.getToneNameEN();
        if (toneNameEN != null) {
            stmt.bindString(6, toneNameEN);
        }
        // true becomes 1 and false becomes 0 in slot 7.
        stmt.bindLong(7, entity.getFromRecorder() ? 1L: 0L);
        stmt.bindLong(8, entity.getChannelIndex());
    }

    /**
     * Mirrors the DatabaseStatement overload above slot for slot; a change to one must be made in
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalToneInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(2, eseeid);
        }
        stmt.bindLong(3, entity.getToneIndex());
 
        String toneId = entity.getToneId();
        if (toneId != null) {
            stmt.bindString(4, toneId);
        }
 
        String toneNameCN = entity.getToneNameCN();
        if (toneNameCN != null) {
            stmt.bindString(5, toneNameCN);
        }
 
        String toneNameEN = entity.getToneNameEN();
        if (toneNameEN != null) {
            stmt.bindString(6, toneNameEN);
        }
        stmt.bindLong(7, entity.getFromRecorder() ? 1L: 0L);
        stmt.bindLong(8, entity.getChannelIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalToneInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 the values come from columns 0 to 7 in Properties order; a larger offset
        // shifts every column by the same amount.
        LocalToneInfo entity = new LocalToneInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eseeid
            cursor.getInt(offset + 2), // toneIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toneId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toneNameCN
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toneNameEN
            cursor.getShort(offset + 6) != 0, // fromRecorder
            cursor.getInt(offset + 7) // channelIndex
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalToneInfo entity, int offset) {
        // Refills an existing entity in place from the same column positions used by the
        // constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEseeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToneIndex(cursor.getInt(offset + 2));
        entity.setToneId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToneNameCN(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToneNameEN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true, so 1 maps to true and 0 to false.
        entity.setFromRecorder(cursor.getShort(offset + 6) != 0);
        entity.setChannelIndex(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalToneInfo entity, long rowId) {
        // Copies the new row's id onto the entity and returns it as its key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalToneInfo entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalToneInfo entity) {
        // The entity must not be null; a null _id means the entity has not been inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update rows for this entity.
        return true;
    }

}
