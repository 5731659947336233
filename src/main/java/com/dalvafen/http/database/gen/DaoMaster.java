/*
 * Ties twenty DAO classes to one database at schema version 31. The static createAllTables and
 * dropAllTables run each DAO's own CREATE or DROP statement. The constructor registers every DAO
 * class, so newSession can hand the collected configurations to a DaoSession on the same database.
 * OpenHelper connects Android's open-helper life cycle to this class by passing SCHEMA_VERSION and
 * building all tables when a new database file is created. A new entity DAO must be added to all
 * three lists to be created, dropped and registered.
 */
package com.dalvafen.http.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 31): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the base master and to OpenHelper. Raising it makes the Android open helper
     * treat existing database files as old and run upgrade handling, which OpenHelper itself does
     * not define; only creation is handled here.
     */
    public static final int SCHEMA_VERSION = 31;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE gains IF NOT EXISTS. Running this on a database that
        // already holds some of the tables then creates only the absent ones instead of failing on
        // the first duplicate.
        AlarmMessageInfoDao.createTable(db, ifNotExists);
        CloudVideoInfoDao.createTable(db, ifNotExists);
        GlobalDeviceInfoDao.createTable(db, ifNotExists);
        LocalAudioAnswerInfoDao.createTable(db, ifNotExists);
        LocalCameraInfoDao.createTable(db, ifNotExists);
        LocalDeviceFishParamDao.createTable(db, ifNotExists);
        LocalDeviceInfoDao.createTable(db, ifNotExists);
        LocalGroupInfoDao.createTable(db, ifNotExists);
        LocalGroupJoinCameraInfoDao.createTable(db, ifNotExists);
        LocalListInfoDao.createTable(db, ifNotExists);
        LocalLogInfoDao.createTable(db, ifNotExists);
        LocalMessageInfoDao.createTable(db, ifNotExists);
        LocalPrivateStoreInfoDao.createTable(db, ifNotExists);
        LocalThumbsMapInfoDao.createTable(db, ifNotExists);
        LocalToneInfoDao.createTable(db, ifNotExists);
        LocalUsualLoginUserDao.createTable(db, ifNotExists);
        MessageCountInfoDao.createTable(db, ifNotExists);
        PresetInfoDao.createTable(db, ifNotExists);
        ReadSystemMessageInfoDao.createTable(db, ifNotExists);
        SettingTopInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, an absent table makes execSQL throw, and the tables after it in
        // this list stay in place; pass true when the database may hold only some tables.
        AlarmMessageInfoDao.dropTable(db, ifExists);
        CloudVideoInfoDao.dropTable(db, ifExists);
        GlobalDeviceInfoDao.dropTable(db, ifExists);
        LocalAudioAnswerInfoDao.dropTable(db, ifExists);
        LocalCameraInfoDao.dropTable(db, ifExists);
        LocalDeviceFishParamDao.dropTable(db, ifExists);
        LocalDeviceInfoDao.dropTable(db, ifExists);
        LocalGroupInfoDao.dropTable(db, ifExists);
        LocalGroupJoinCameraInfoDao.dropTable(db, ifExists);
        LocalListInfoDao.dropTable(db, ifExists);
        LocalLogInfoDao.dropTable(db, ifExists);
        LocalMessageInfoDao.dropTable(db, ifExists);
        LocalPrivateStoreInfoDao.dropTable(db, ifExists);
        LocalThumbsMapInfoDao.dropTable(db, ifExists);
        LocalToneInfoDao.dropTable(db, ifExists);
        LocalUsualLoginUserDao.dropTable(db, ifExists);
        MessageCountInfoDao.dropTable(db, ifExists);
        PresetInfoDao.dropTable(db, ifExists);
        ReadSystemMessageInfoDao.dropTable(db, ifExists);
        SettingTopInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in the library's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores db and the version; each registerDaoClass below then adds one
        // configuration to daoConfigMap, which both newSession methods pass on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlarmMessageInfoDao.class);
        registerDaoClass(CloudVideoInfoDao.class);
        registerDaoClass(GlobalDeviceInfoDao.class);
        registerDaoClass(LocalAudioAnswerInfoDao.class);
        registerDaoClass(LocalCameraInfoDao.class);
        registerDaoClass(LocalDeviceFishParamDao.class);
        registerDaoClass(LocalDeviceInfoDao.class);
        registerDaoClass(LocalGroupInfoDao.class);
        registerDaoClass(LocalGroupJoinCameraInfoDao.class);
        registerDaoClass(LocalListInfoDao.class);
        registerDaoClass(LocalLogInfoDao.class);
        registerDaoClass(LocalMessageInfoDao.class);
        registerDaoClass(LocalPrivateStoreInfoDao.class);
        registerDaoClass(LocalThumbsMapInfoDao.class);
        registerDaoClass(LocalToneInfoDao.class);
        registerDaoClass(LocalUsualLoginUserDao.class);
        registerDaoClass(MessageCountInfoDao.class);
        registerDaoClass(PresetInfoDao.class);
        registerDaoClass(ReadSystemMessageInfoDao.class);
        registerDaoClass(SettingTopInfoDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope keeps one object per loaded key inside the returned session, so
        // loading the same row twice in it yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None gives a session without that per-key cache, so each load builds a
        // fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A freshly created file has no tables, so plain CREATE TABLE is used; an unexpected
            // existing table would make this throw.
            createAllTables(db, false);
        }
    }
}
