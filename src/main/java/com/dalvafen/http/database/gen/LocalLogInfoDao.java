/*
 * Maps LocalLogInfo objects to rows of the LOCAL_LOG_INFO table through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. Each row holds two NOT NULL int columns (TAG, TIMESTAMP) and
 * three nullable text columns (TOPIC, MODULE, CONTENT). createTable and dropTable manage the
 * schema, bindValues writes entities into statements, and readKey and the readEntity overloads
 * read them back. All of these follow the column order of createTable.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.message.database.LocalLogInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_LOG_INFO".
 */
public class LocalLogInfoDao extends AbstractDao<LocalLogInfo, Long> {

    public static final String TABLENAME = "LOCAL_LOG_INFO";

    /**
     * Properties of entity LocalLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Tag and Timestamp are primitive ints, so their columns are NOT NULL and are read with
         * getInt rather than getLong.
         */
        public final static Property Tag = new Property(1, int.class, "tag", false, "TAG");
        public final static Property Topic = new Property(2, String.class, "topic", false, "TOPIC");
        public final static Property Module = new Property(3, String.class, "module", false, "MODULE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Timestamp = new Property(5, int.class, "timestamp", false, "TIMESTAMP");
    }


    public LocalLogInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to the base class only and is not stored or attached to entities.
     */
    public LocalLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true prepends "IF NOT EXISTS " to the table name, so setup can run again on an existing
        // database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_LOG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TAG\" INTEGER NOT NULL ," + // 1: tag
                "\"TOPIC\" TEXT," + // 2: topic
                "\"MODULE\" TEXT," + // 3: module
                "\"CONTENT\" TEXT," + // 4: content
                "\"TIMESTAMP\" INTEGER NOT NULL  );"); // 5: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalLogInfo entity) {
        // Clearing is required because null topic, module or content skip their binds. Without it,
        // the last entity's values would remain in those slots instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The int tag is widened to long for bindLong; it is bound even when it is 0, since the
        // column is NOT NULL.
        stmt.bindLong(2, entity.getTag());
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(3, topic);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(4, module);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        // Timestamp is bound last at slot 6, matching its ordinal 5 and its position in CREATE
        // TABLE.
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalLogInfo entity) {
        // Must stay identical to the DatabaseStatement overload; only the statement type differs.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getTag());
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(3, topic);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(4, module);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalLogInfo readEntity(Cursor cursor, int offset) {
        // Nullable text columns go through isNull. The int columns at offset + 1 and offset + 5
        // are read directly, so with offset 0 the timestamp comes from column 5.
        LocalLogInfo entity = new LocalLogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // module
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalLogInfo entity, int offset) {
        // Refills an existing instance field by field, with the same offsets as the constructor
        // form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.getInt(offset + 1));
        entity.setTopic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModule(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalLogInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalLogInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalLogInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
