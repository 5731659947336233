/*
 * Defines the schema of devices.db. Static helpers create or drop its tables through the generated
 * DAO classes, and a nested open helper creates every table on first open and applies per-version
 * migrations. The base helper calls handleDBUpgrade once per version step in ascending order,
 * passing the steps already applied in this run. Versions up to 3 rebuild everything and stop the
 * walk. Later steps add tables or columns, and skip a change when an earlier step of the same run
 * already created that table.
 */
package com.dalvafen.http.database.master;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.http.database.gen.AlarmMessageInfoDao;
import com.dalvafen.http.database.gen.CloudVideoInfoDao;
import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.gen.GlobalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalCameraInfoDao;
import com.dalvafen.http.database.gen.LocalDeviceFishParamDao;
import com.dalvafen.http.database.gen.LocalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalGroupInfoDao;
import com.dalvafen.http.database.gen.LocalGroupJoinCameraInfoDao;
import com.dalvafen.http.database.gen.LocalListInfoDao;
import com.dalvafen.http.database.gen.LocalLogInfoDao;
import com.dalvafen.http.database.gen.LocalMessageInfoDao;
import com.dalvafen.http.database.gen.LocalPrivateStoreInfoDao;
import com.dalvafen.http.database.gen.LocalThumbsMapInfoDao;
import com.dalvafen.http.database.gen.LocalToneInfoDao;
import com.dalvafen.http.database.gen.MessageCountInfoDao;
import com.dalvafen.http.database.gen.PresetInfoDao;
import com.dalvafen.http.database.gen.ReadSystemMessageInfoDao;
import com.bravora.commonutils.log.JALog;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public final class DeviceDaoMaster extends DaoMaster {

    private static final String TAG = "DeviceDaoMaster";

    /**
     * Passed to the base helper as the database name this helper opens.
     */
    private static final String DB_NAME = "devices.db";

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalCameraInfoDao.createTable(db, ifNotExists);
        LocalDeviceFishParamDao.createTable(db, ifNotExists);
        LocalDeviceInfoDao.createTable(db, ifNotExists);
        LocalGroupInfoDao.createTable(db, ifNotExists);
        LocalGroupJoinCameraInfoDao.createTable(db, ifNotExists);
        LocalListInfoDao.createTable(db, ifNotExists);
        LocalThumbsMapInfoDao.createTable(db, ifNotExists);
        LocalLogInfoDao.createTable(db, ifNotExists);
        LocalMessageInfoDao.createTable(db, ifNotExists);
        ReadSystemMessageInfoDao.createTable(db, ifNotExists);
        PresetInfoDao.createTable(db, ifNotExists);
        CloudVideoInfoDao.createTable(db, ifNotExists);
        GlobalDeviceInfoDao.createTable(db, ifNotExists);
        LocalToneInfoDao.createTable(db, ifNotExists);
        AlarmMessageInfoDao.createTable(db, ifNotExists);
        LocalPrivateStoreInfoDao.createTable(db, ifNotExists);
        MessageCountInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Private constructors: the class is used only through its static methods and its nested
     * helper.
     */
    private DeviceDaoMaster(Database database) {
        super(database);
    }

    private DeviceDaoMaster(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LocalCameraInfoDao.dropTable(db, ifExists);
        LocalDeviceFishParamDao.dropTable(db, ifExists);
        LocalDeviceInfoDao.dropTable(db, ifExists);
        LocalGroupInfoDao.dropTable(db, ifExists);
        LocalGroupJoinCameraInfoDao.dropTable(db, ifExists);
        LocalListInfoDao.dropTable(db, ifExists);
        LocalThumbsMapInfoDao.dropTable(db, ifExists);
        LocalPrivateStoreInfoDao.dropTable(db,ifExists);
        LocalLogInfoDao.dropTable(db, ifExists);
        LocalMessageInfoDao.dropTable(db, ifExists);
        AlarmMessageInfoDao.dropTable(db, ifExists);
        MessageCountInfoDao.dropTable(db, ifExists);
    }

    public static class DevOpenHelper extends CommonDaoMaster.DevOpenHelper {

        public DevOpenHelper(Context context, int tag) {
            super(context, DB_NAME, tag, TAG);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
            // A fresh database has no tables yet, so they are created without the if-not-exists
            // guard.
            DeviceDaoMaster.createAllTables(db, false);
        }

        @Override
        protected boolean handleDBUpgrade(Database db, int upgradeVersion, List<Integer> updateList) {
            boolean handled = false;
            // Rebuilds with the generated DaoMaster schema and returns true, so the walk stops.
            // For example, old 2 and new 31 rebuild at step 3 and never run steps 4 through 31.
            if (upgradeVersion <= 3) {
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
                handled = true;
            } else if (upgradeVersion == 4) {
                // Passing true makes each creation conditional, so a table that already exists is
                // left as it is.
                LocalGroupInfoDao.createTable(db, true);
                LocalGroupJoinCameraInfoDao.createTable(db, true);
            } else if (upgradeVersion == 5) {
                // Adds a nullable column; existing rows get NULL.
                db.execSQL("ALTER TABLE LOCAL_LIST_INFO ADD GROUP_LIST TEXT NULL");
            } else if (upgradeVersion == 6) {
                LocalThumbsMapInfoDao.createTable(db, true);
                LocalDeviceFishParamDao.createTable(db, true);
            } else if (upgradeVersion == 7) {
                // The old temporary-device table is dropped, and its role moves into new columns
                // on LOCAL_DEVICE_INFO.
                db.execSQL("DROP TABLE IF EXISTS LOCAL_TEMP_DEVICE_INFO");
                db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD IS_TEMP INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD ACCOUNT TEXT NULL");
                db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD TOKEN TEXT NULL");
            } else if (upgradeVersion == 8) {
                // If step 6 ran in this run, the DAO has just created the thumbs table. For
                // example, old 5 and new 8 record 6 before step 8, so these two columns are
                // skipped.
                if (!updateList.contains(6)) {
                    db.execSQL("ALTER TABLE LOCAL_THUMBS_MAP_INFO ADD SOURCE_WIDTH INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE LOCAL_THUMBS_MAP_INFO ADD SOURCE_HEIGHT INTEGER DEFAULT 0");
                }
                //消息推送
                LocalMessageInfoDao.createTable(db, true);
            } else if (upgradeVersion == 9) {//新增日志表
                LocalLogInfoDao.createTable(db, true);
            } else if (upgradeVersion == 10) {
                // A log table created at step 9 in this run comes from the DAO definition, so the
                // TAG column is added only to an older table.
                if (!updateList.contains(9)) {
                    db.execSQL("ALTER TABLE LOCAL_LOG_INFO ADD TAG INTEGER DEFAULT 0");
                }
            } else if (upgradeVersion == 11) {
                // Versions 12, 14 and 15 have no branch here; they return false and are still
                // recorded.
                db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD ID_SYSTEM TEXT NULL");
            } else if (upgradeVersion == 13) {
                //sql 添加预置点表
                PresetInfoDao.createTable(db, true);
            } else if (upgradeVersion == 16) {
                //云录播
                CloudVideoInfoDao.createTable(db, true);
            } else if (upgradeVersion == 17) {
                GlobalDeviceInfoDao.createTable(db, true);
            } else if (upgradeVersion == 18) {
                db.execSQL("ALTER TABLE LOCAL_LIST_INFO ADD DEVICE_LIST_V3 TEXT NULL");
            } else if (upgradeVersion == 19) {
                // Skipped when step 17 created GLOBAL_DEVICE_INFO in this run.
                if (!updateList.contains(17)) {
                    db.execSQL("ALTER TABLE GLOBAL_DEVICE_INFO ADD FWVERSION TEXT NULL");
                }
            } else if (upgradeVersion == 20) {
                // A table that existed before this run is dropped and recreated from the DAO
                // definition, which discards its rows. When step 17 created it in this run, it is
                // left alone.
                if (!updateList.contains(17)) {
                    //重新create表
                    GlobalDeviceInfoDao.dropTable(db, true);
                    GlobalDeviceInfoDao.createTable(db, true);
                }
            } else if (upgradeVersion == 21) {
                // Either step 17 or step 20 would have built the table from the DAO definition in
                // this run, so the column is added only when neither ran.
                if (!updateList.contains(17) && !updateList.contains(20)) {
                    db.execSQL("ALTER TABLE GLOBAL_DEVICE_INFO ADD CONNECTED_FLAG INTEGER DEFAULT 0");
                }
            } else if (upgradeVersion == 22) {
                // Tied to step 9 because that step creates LOCAL_LOG_INFO from the DAO.
                if (!updateList.contains(9)) {
                    db.execSQL("ALTER TABLE LOCAL_LOG_INFO ADD TOPIC TEXT NULL");
                    db.execSQL("ALTER TABLE LOCAL_LOG_INFO ADD TIMESTAMP INTEGER DEFAULT 0");
                }
            } else if (upgradeVersion == 23) {
                if (!updateList.contains(17) && !updateList.contains(20)) {
                    // Same guard as step 21: only a table that neither step 17 nor step 20 built
                    // in this run gets the column.
                    db.execSQL("ALTER TABLE GLOBAL_DEVICE_INFO ADD PN_TIMESTAMP INTEGER DEFAULT 0");
                }
            } else if (upgradeVersion == 24) {
                //建警笛表
                LocalToneInfoDao.createTable(db, true);
            } else if (upgradeVersion == 25) {
                // A PRESET_INFO made at step 13 in this run already has PRESET_MAGNIFICATION.
                if (!updateList.contains(13)) {
                    //预置点表添加倍率字段
                    db.execSQL("ALTER TABLE PRESET_INFO ADD PRESET_MAGNIFICATION REAL DEFAULT 0.0");
                }
            } else if (upgradeVersion == 26) {
                // Steps 26 to 28 each add one table conditionally.
                AlarmMessageInfoDao.createTable(db, true);
            }else if (upgradeVersion == 27) {
                ReadSystemMessageInfoDao.createTable(db, true);
            }else if(upgradeVersion == 28){
                MessageCountInfoDao.createTable(db, true);
            }else if(upgradeVersion == 29){
                // A tone table created at step 24 in this run needs no extra column.
                if (!updateList.contains(24)) {
                    //警笛表添加通道字段
                    db.execSQL("ALTER TABLE LOCAL_TONE_INFO ADD CHANNEL_INDEX INTEGER DEFAULT 0");
                }
            } else if(upgradeVersion == 30){
                // Skipped when step 16 created CLOUD_VIDEO_INFO in this run.
                if (!updateList.contains(16)) {
                    db.execSQL("ALTER TABLE CLOUD_VIDEO_INFO ADD SPLICING_RESULT TEXT NULL");
                }
            }else if(upgradeVersion == 31){
                // Runs when step 29 was not part of this run, for example old 29 and new 31. The
                // column may already exist, so a failing ALTER is caught and only logged instead
                // of stopping the upgrade.
                if (!updateList.contains(29)) {
                    //补充添加警笛表通道字段，字段已存在时忽略异常
                    try {
                        db.execSQL("ALTER TABLE LOCAL_TONE_INFO ADD CHANNEL_INDEX INTEGER DEFAULT 0");
                    }catch (Exception pE){
                        JALog.d(TAG,"ADD CHANNEL_INDEX:\u3000" + pE);
                    }
                }
            }
            // Every step except the rebuild returns false, so the walk continues to newVersion.
            return handled;
        }

    }

}
