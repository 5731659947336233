/*
 * Extends greenDAO's generated DaoMaster with an abstract open helper that lazily builds and
 * caches one DaoSession per helper, and that drives schema upgrades one version at a time.
 * getSession uses double-checked locking on a volatile field. closeSession and close clear that
 * cache under the same monitor, so the next getSession reopens the database. onUpgrade walks from
 * oldVersion+1 up to newVersion and calls the subclass hook once per step, passing the list of
 * steps already finished in this run. A hook that returns true ends the walk early.
 */
package com.dalvafen.http.database.master;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.util.Log;

import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class CommonDaoMaster extends DaoMaster {
    public CommonDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public CommonDaoMaster(Database db) {
        super(db);
    }

    public static abstract class DevOpenHelper extends OpenHelper {
        /**
         * Volatile so the unlocked fast path in getSession sees a fully built session published by
         * another thread.
         */
        private volatile DaoSession mDBSession;
        private String mClassTag = null;
        /**
         * Fixed at construction; equalTag only compares against it.
         */
        private final int mDBTag;

        public DevOpenHelper(Context context, String name, int tag, String pClassTag) {
            super(context, name);
            mDBTag = tag;
            mClassTag = pClassTag;
            Log.d(mClassTag, "DevOpenHelper: ");
        }

        public boolean equalTag(int pTag) {
            return mDBTag == pTag;
        }

        public DaoSession getSession() {
            // Read the volatile field once so the fast path does no locking when a session already
            // exists.
            DaoSession pSession = mDBSession;
            if (pSession != null) {
                return pSession;
            }
            synchronized (this) {
                // Re-checked under the lock so two threads racing past the fast path create only
                // one session.
                if (mDBSession == null) {
                    try {
                        SQLiteDatabase pDatabase = this.getWritableDatabase();
                        // The session comes from a plain DaoMaster over the writable database; the
                        // subclass schema only matters through onCreate and onUpgrade.
                        DaoMaster pDaoMaster = new DaoMaster(pDatabase);
                        mDBSession = pDaoMaster.newSession();
                    } catch (SQLiteDatabaseLockedException e) {
                        // On a locked database the field stays null, so this call returns null and
                        // a later call tries again.
                        e.printStackTrace();
                    }
                }
            }
            return mDBSession;
        }

        public synchronized void closeSession() {
            if (mDBSession != null) {
                // Closes the database behind the session, then drops the cache so the next
                // getSession reopens it.
                mDBSession.getDatabase().close();
                mDBSession = null;
            }
        }

        @Override
        public synchronized void close() {
            super.close();
            // Cleared after the helper closes its database so getSession never hands out a session
            // on a closed connection.
            mDBSession = null;
        }

        @Override
        public void onCreate(Database db) {
            Log.d(mClassTag, "onCreate: ");
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(mClassTag, "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            //逐次增加版本号判断，确保每次更新时都有更新对应的表结构
            List<Integer> upgradeList = new ArrayList<>();
            // Steps start just above the stored version; for example, old 5 and new 7 run steps 6
            // and 7.
            int upgradeVersion = oldVersion + 1;
            do {
                Log.d(mClassTag, "handleDBUpgrade: upgradeVersion = " + upgradeVersion);
                // A true result stops the walk before that step is recorded, so any later steps
                // are not run.
                if (handleDBUpgrade(db, upgradeVersion, upgradeList)) {
                    break;
                }
                // Hooks check this list with contains(n) to skip changes that a table created
                // earlier in the same run already has.
                upgradeList.add(upgradeVersion);
                upgradeVersion++;
            } while (upgradeVersion <= newVersion);
            upgradeList.clear();
        }

        /**
         * <p>通过database获取到版本号，对各个版本需要做的升级分别进行处理，并记录以避免更新时因版本断层执行不完整操作</p>
         *
         * @param db             数据库
         * @param upgradeVersion 当前升级所到的版本
         * @param updateList     更新历史列表
         * @return true表示已经升级到最高层，应该被清理的老版本表，false表示可继续升级
         */
        protected abstract boolean handleDBUpgrade(Database db, int upgradeVersion, List<Integer> updateList);
    }
}
