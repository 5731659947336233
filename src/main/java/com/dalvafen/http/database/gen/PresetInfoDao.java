/*
 * Maps PresetInfo objects to rows of the PRESET_INFO SQLite table for greenDAO, keyed by the
 * numeric _id. Properties fixes each field's column ordinal, and createTable lays the columns out
 * in that same order. bindValues writes each field to statement slot ordinal + 1, and readEntity
 * reads it back from cursor column offset + ordinal, so all four must change together. After an
 * insert, updateKeyAfterInsert stores the generated row id on the entity, which is what makes
 * hasKey true afterwards.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.PresetInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRESET_INFO".
 */
public class PresetInfoDao extends AbstractDao<PresetInfo, Long> {

    public static final String TABLENAME = "PRESET_INFO";

    /**
     * Properties of entity PresetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity and bindValues rely
         * on, and the fourth marks _id as the primary key. The primitive int and double types
         * match NOT NULL columns, while the String and Long fields may hold null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DevicePresetKey = new Property(1, String.class, "devicePresetKey", false, "DEVICE_PRESET_KEY");
        public final static Property PresetPosition = new Property(2, int.class, "presetPosition", false, "PRESET_POSITION");
        public final static Property PresetValue = new Property(3, int.class, "presetValue", false, "PRESET_VALUE");
        public final static Property PresetName = new Property(4, String.class, "presetName", false, "PRESET_NAME");
        public final static Property PresetMagnification = new Property(5, double.class, "presetMagnification", false, "PRESET_MAGNIFICATION");
    }


    public PresetInfoDao(DaoConfig config) {
        super(config);
    }

    public PresetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects the statement when the table already exists; with
        // true, a repeated call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves it unbound gets
        // a fresh row id from SQLite that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PRESET_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DEVICE_PRESET_KEY\" TEXT," + // 1: devicePresetKey
                "\"PRESET_POSITION\" INTEGER NOT NULL ," + // 2: presetPosition
                "\"PRESET_VALUE\" INTEGER NOT NULL ," + // 3: presetValue
                "\"PRESET_NAME\" TEXT," + // 4: presetName
                "\"PRESET_MAGNIFICATION\" REAL NOT NULL  );"); // 5: presetMagnification
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESET_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PresetInfo entity) {
        // The statement is reused across entities, so the old bindings are cleared first. A slot
        // skipped below for a null field then binds as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves slot 1 unbound, so SQLite generates the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String devicePresetKey = entity.getDevicePresetKey();
        if (devicePresetKey != null) {
            stmt.bindString(2, devicePresetKey);
        }
        // Slots are 1-based and sit one past the Property ordinal: presetPosition has ordinal 2
        // and goes to slot 3.
        stmt.bindLong(3, entity.getPresetPosition());
        stmt.bindLong(4, entity.getPresetValue());
 
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(5, presetName);
        }
        stmt.bindDouble(6, entity.getPresetMagnification());
    }

    /**
     * Binds exactly as the overload above, but for a raw Android SQLiteStatement instead of
     * greenDAO's DatabaseStatement wrapper; change both together when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PresetInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String devicePresetKey = entity.getDevicePresetKey();
        if (devicePresetKey != null) {
            stmt.bindString(2, devicePresetKey);
        }
        stmt.bindLong(3, entity.getPresetPosition());
        stmt.bindLong(4, entity.getPresetValue());
 
        String presetName = entity.getPresetName();
        if (presetName != null) {
            stmt.bindString(5, presetName);
        }
        stmt.bindDouble(6, entity.getPresetMagnification());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PresetInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 presetName comes from
        // cursor column 7. Nullable columns pass through isNull so that SQL NULL becomes Java
        // null, while the NOT NULL numeric columns are read directly.
        PresetInfo entity = new PresetInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devicePresetKey
            cursor.getInt(offset + 2), // presetPosition
            cursor.getInt(offset + 3), // presetValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // presetName
            cursor.getDouble(offset + 5) // presetMagnification
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PresetInfo entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevicePresetKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPresetPosition(cursor.getInt(offset + 2));
        entity.setPresetValue(cursor.getInt(offset + 3));
        entity.setPresetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPresetMagnification(cursor.getDouble(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PresetInfo entity, long rowId) {
        // Writes the row id SQLite assigned back onto the entity, so that later updates and
        // deletes that go through getKey find this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PresetInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PresetInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
