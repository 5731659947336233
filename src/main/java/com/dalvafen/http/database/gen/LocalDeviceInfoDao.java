/*
 * Maps LocalDeviceInfo objects to LOCAL_DEVICE_INFO, a 22-column table. It holds numeric fields
 * such as device_id, status and channel_count, many optional text fields, and an isTemp flag
 * stored as 0 or 1. The two bindValues overloads write an entity's fields as statement parameters,
 * and the readEntity pair rebuild or refill entities from cursor rows. Unlike the other DAOs
 * shown, it keeps the DaoSession it was created with and hands it to each entity it attaches, so
 * loaded device objects carry that session afterwards.
 */
package com.dalvafen.http.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvafen.http.pojo.device.database.LocalDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_DEVICE_INFO".
 */
public class LocalDeviceInfoDao extends AbstractDao<LocalDeviceInfo, Long> {

    public static final String TABLENAME = "LOCAL_DEVICE_INFO";

    /**
     * Properties of entity LocalDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property's ordinal is its cursor offset and one less than its bind index:
         * Id_system at 21 binds at 22 and is read from offset + 21. When adding a column, keep
         * createTable, both bindValues and both readEntity methods in that order.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Properties typed with primitives (long, int, boolean) become NOT NULL columns and have
         * no null case anywhere below. Those typed String or Long may be NULL.
         */
        public final static Property Device_id = new Property(1, long.class, "device_id", false, "DEVICE_ID");
        public final static Property Eseeid = new Property(2, String.class, "eseeid", false, "ESEEID");
        public final static Property Serial_id = new Property(3, String.class, "serial_id", false, "SERIAL_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Verify = new Property(5, String.class, "verify", false, "VERIFY");
        public final static Property Channel_count = new Property(6, int.class, "channel_count", false, "CHANNEL_COUNT");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Imgurl = new Property(8, String.class, "imgurl", false, "IMGURL");
        public final static Property Devicetype = new Property(9, int.class, "devicetype", false, "DEVICETYPE");
        public final static Property Tutkid = new Property(10, String.class, "tutkid", false, "TUTKID");
        public final static Property Detail = new Property(11, String.class, "detail", false, "DETAIL");
        public final static Property Device_user = new Property(12, String.class, "device_user", false, "DEVICE_USER");
        public final static Property Device_password = new Property(13, String.class, "device_password", false, "DEVICE_PASSWORD");
        public final static Property Monopoly = new Property(14, String.class, "monopoly", false, "MONOPOLY");
        public final static Property Is_editpwd = new Property(15, int.class, "is_editpwd", false, "IS_EDITPWD");
        public final static Property Real_type = new Property(16, int.class, "real_type", false, "REAL_TYPE");
        public final static Property Capabilities = new Property(17, String.class, "capabilities", false, "CAPABILITIES");
        /**
         * A boolean property stored in an INTEGER column as 1 or 0, converted in bindValues and
         * readEntity.
         */
        public final static Property IsTemp = new Property(18, boolean.class, "isTemp", false, "IS_TEMP");
        public final static Property Account = new Property(19, String.class, "account", false, "ACCOUNT");
        public final static Property Token = new Property(20, String.class, "token", false, "TOKEN");
        public final static Property Id_system = new Property(21, String.class, "id_system", false, "ID_SYSTEM");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;


    public LocalDeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can give it to every entity this DAO attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite does not reuse the id of a deleted row for a new
        // insert. With ifNotExists false, running this on an existing table throws.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: device_id
                "\"ESEEID\" TEXT," + // 2: eseeid
                "\"SERIAL_ID\" TEXT," + // 3: serial_id
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"VERIFY\" TEXT," + // 5: verify
                "\"CHANNEL_COUNT\" INTEGER NOT NULL ," + // 6: channel_count
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"IMGURL\" TEXT," + // 8: imgurl
                "\"DEVICETYPE\" INTEGER NOT NULL ," + // 9: devicetype
                "\"TUTKID\" TEXT," + // 10: tutkid
                "\"DETAIL\" TEXT," + // 11: detail
                "\"DEVICE_USER\" TEXT," + // 12: device_user
                "\"DEVICE_PASSWORD\" TEXT," + // 13: device_password
                "\"MONOPOLY\" TEXT," + // 14: monopoly
                "\"IS_EDITPWD\" INTEGER NOT NULL ," + // 15: is_editpwd
                "\"REAL_TYPE\" INTEGER NOT NULL ," + // 16: real_type
                "\"CAPABILITIES\" TEXT," + // 17: capabilities
                "\"IS_TEMP\" INTEGER NOT NULL ," + // 18: isTemp
                "\"ACCOUNT\" TEXT," + // 19: account
                "\"TOKEN\" TEXT," + // 20: token
                "\"ID_SYSTEM\" TEXT );"); // 21: id_system
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does nothing; with false, it throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalDeviceInfo entity) {
        // The statement is reused between entities. Clearing first makes each nullable field
        // skipped below, such as a null nickname, reach SQLite as NULL instead of the previous
        // entity's text.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Left unbound when null so that an insert lets SQLite assign the next AUTOINCREMENT id,
        // which updateKeyAfterInsert then copies back.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // device_id is a primitive long with a NOT NULL column, so it is bound unconditionally.
        stmt.bindLong(2, entity.getDevice_id());
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(3, eseeid);
        }
 
        String serial_id = entity.getSerial_id();
        if (serial_id != null) {
            stmt.bindString(4, serial_id);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String verify = entity.getVerify();
        if (verify != null) {
            stmt.bindString(6, verify);
        }
        stmt.bindLong(7, entity.getChannel_count());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(9, imgurl);
        }
        stmt.bindLong(10, entity.getDevicetype());
 
        String tutkid = entity.getTutkid();
        if (tutkid != null) {
            stmt.bindString(11, tutkid);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(12, detail);
        }
 
        String device_user = entity.getDevice_user();
        if (device_user != null) {
            stmt.bindString(13, device_user);
        }
 
        String device_password = entity.getDevice_password();
        if (device_password != null) {
            stmt.bindString(14, device_password);
        }
 
        String monopoly = entity.getMonopoly();
        if (monopoly != null) {
            stmt.bindString(15, monopoly);
        }
        // is_editpwd and real_type are ints widened to long. Both columns are NOT NULL, so there
        // is no null branch.
        stmt.bindLong(16, entity.getIs_editpwd());
        stmt.bindLong(17, entity.getReal_type());
 
        String capabilities = entity.getCapabilities();
        if (capabilities != null) {
            stmt.bindString(18, capabilities);
        }
        // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
        stmt.bindLong(19, entity.getIsTemp() ? 1L: 0L);
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(20, account);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }
 
        String id_system = entity.getId_system();
        if (id_system != null) {
            stmt.bindString(22, id_system);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalDeviceInfo entity) {
        // Same field order and indexes as the DatabaseStatement overload. The library may bind
        // through either, so a column change must go into both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getDevice_id());
 
        String eseeid = entity.getEseeid();
        if (eseeid != null) {
            stmt.bindString(3, eseeid);
        }
 
        String serial_id = entity.getSerial_id();
        if (serial_id != null) {
            stmt.bindString(4, serial_id);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String verify = entity.getVerify();
        if (verify != null) {
            stmt.bindString(6, verify);
        }
        stmt.bindLong(7, entity.getChannel_count());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(9, imgurl);
        }
        stmt.bindLong(10, entity.getDevicetype());
 
        String tutkid = entity.getTutkid();
        if (tutkid != null) {
            stmt.bindString(11, tutkid);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(12, detail);
        }
 
        String device_user = entity.getDevice_user();
        if (device_user != null) {
            stmt.bindString(13, device_user);
        }
 
        String device_password = entity.getDevice_password();
        if (device_password != null) {
            stmt.bindString(14, device_password);
        }
 
        String monopoly = entity.getMonopoly();
        if (monopoly != null) {
            stmt.bindString(15, monopoly);
        }
        stmt.bindLong(16, entity.getIs_editpwd());
        stmt.bindLong(17, entity.getReal_type());
 
        String capabilities = entity.getCapabilities();
        if (capabilities != null) {
            stmt.bindString(18, capabilities);
        }
        stmt.bindLong(19, entity.getIsTemp() ? 1L: 0L);
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(20, account);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }
 
        String id_system = entity.getId_system();
        if (id_system != null) {
            stmt.bindString(22, id_system);
        }
    }

    @Override
    protected final void attachEntity(LocalDeviceInfo entity) {
        // The base hook runs first, then the entity receives the session this DAO was built with,
        // or null after the single-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the library can look up an already loaded entity
        // before building a full one; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalDeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the 22 columns in order. NOT NULL columns are read directly, and
        // nullable ones are checked with isNull first so a NULL text column becomes Java null.
        LocalDeviceInfo entity = new LocalDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // device_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eseeid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serial_id
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // verify
            cursor.getInt(offset + 6), // channel_count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imgurl
            cursor.getInt(offset + 9), // devicetype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tutkid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // detail
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // device_user
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // device_password
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // monopoly
            cursor.getInt(offset + 15), // is_editpwd
            cursor.getInt(offset + 16), // real_type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // capabilities
            cursor.getShort(offset + 18) != 0, // isTemp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // account
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // token
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // id_system
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalDeviceInfo entity, int offset) {
        // Refills an existing entity with the same offsets as the constructor form, for when the
        // caller already holds the object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevice_id(cursor.getLong(offset + 1));
        entity.setEseeid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSerial_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setVerify(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannel_count(cursor.getInt(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDevicetype(cursor.getInt(offset + 9));
        entity.setTutkid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDetail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDevice_user(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDevice_password(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMonopoly(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIs_editpwd(cursor.getInt(offset + 15));
        entity.setReal_type(cursor.getInt(offset + 16));
        entity.setCapabilities(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Reads the 0/1 flag through getShort; any non-zero stored value, for example 2, gives
        // true, matching the constructor form above.
        entity.setIsTemp(cursor.getShort(offset + 18) != 0);
        entity.setAccount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToken(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setId_system(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalDeviceInfo entity, long rowId) {
        // Copies SQLite's assigned row id into the entity. A device inserted with a null _id, say
        // as the first row and so given id 1, can then be updated or deleted through the same
        // object.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalDeviceInfo entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such
        // branch.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDeviceInfo entity) {
        // Only tells whether an id is set, which the library uses to choose between insert and
        // update. It dereferences entity, so null must not be passed.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library treat entities of this type as changeable, in line with
        // the setter-based readEntity and updateKeyAfterInsert above.
        return true;
    }

}
