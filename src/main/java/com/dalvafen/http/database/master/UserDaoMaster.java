/*
 * Defines user_info.db, whose three tables are created on first open. Its upgrade hook creates
 * each table at the version that introduced it. The hook always returns false, so every step up to
 * the target version runs.
 */
package com.dalvafen.http.database.master;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.gen.LocalAudioAnswerInfoDao;
import com.dalvafen.http.database.gen.LocalUsualLoginUserDao;
import com.dalvafen.http.database.gen.SettingTopInfoDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public final class UserDaoMaster extends DaoMaster {

    private static final String TAG = "UserDaoMaster";

    private static final String DB_NAME = "user_info.db";

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalUsualLoginUserDao.createTable(db, ifNotExists);
        SettingTopInfoDao.createTable(db, ifNotExists);
        LocalAudioAnswerInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops only the login-user table; the other two tables are untouched.
     */
    public static void dropAllTables(Database pDB, boolean pIfExists) {
        LocalUsualLoginUserDao.dropTable(pDB, pIfExists);
    }

    /**
     * Private constructors: the class is used only through its static methods and its nested
     * helper.
     */
    private UserDaoMaster(Database database) {
        super(database);
    }

    private UserDaoMaster(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    public static class DevOpenHelper extends CommonDaoMaster.DevOpenHelper {

        public DevOpenHelper(Context context, int tag) {
            super(context, DB_NAME, tag, TAG);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
            // A fresh database gets all three tables directly, without the if-not-exists guard.
            UserDaoMaster.createAllTables(db, false);
        }

        @Override
        protected boolean handleDBUpgrade(Database db, int upgradeVersion, List<Integer> updateList) {
            boolean handled = false;
            // Conditional creation, so running a step again over an existing table changes
            // nothing; all other versions leave this database unchanged.
            if (upgradeVersion == 12) {
                LocalUsualLoginUserDao.createTable(db, true);
            } else if (upgradeVersion == 14) {
                SettingTopInfoDao.createTable(db, true);
            } else if (upgradeVersion == 29) {
                LocalAudioAnswerInfoDao.createTable(db, true);
            }
            return handled;
        }

    }

}
