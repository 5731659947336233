/*
 * Queues cache writes on one background HandlerThread, runs each write through a size policy, and
 * logs each stored entry in a SQLite table so it can expire later. init must run first, because it
 * creates the static thread, handler, task map, recorder and cleaner that all instances share.
 * Instances come from Builder, which supplies the Cache and the usage limits. put posts one task
 * per tag; on the task thread SimpleUsage.trim admits the source file and may evict older files,
 * then the Cache writes it and the recorder logs it with its timeout. clear later deletes expired
 * rows with their files and removes partial downloads.
 */
package com.bravora.commonutils.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class LocalCacheManager {

    /**
     * Time units in milliseconds; MONTH is 30 days (30 × 86400000).
     */
    public static final long SECOND = 1000;
    public static final long MIN = 60000;
    public static final long HOUR = 3600000;
    public static final long DAY = 86400000;
    public static final long MONTH = 2592000000L;

    public static final int MAX_DURATION = Integer.MAX_VALUE;

    //缓存的最大条数
    public static final int MAX_CACHE_COUNT = Integer.MAX_VALUE;
    /**
     * Base byte budget of 32 MiB (33554432); SimpleUsage.accept scales it for each cache type.
     */
    public static final int DEFAULT_CACHE_SIZE = 32 * 1024 * 1024;

    //缓存类型：字符串、图片、视频
    public static final int TYPE_STRING = 10;
    public static final int TYPE_IMAGE = 11;
    public static final int TYPE_VIDEO = 12;

    public static final int CACHE_STRING_MAX_DAY = 3;
    public static final int CACHE_IMAGE_MAX_DAY = 3;
    public static final int CACHE_IMAGE_MAX_DAY_X35 = 7;

    /**
     * Static state shared by every manager instance; it is set by init and used from both the task
     * thread and callers' threads.
     */
    private static HandlerThread mTaskThread;
    private static Handler mTaskHandler;
    private static RecorderImpl mRecorder;
    /**
     * Tasks keyed by tag, in insertion order; an entry stays after its task has run, so onQueue
     * and put still treat that tag as queued until removeTask drops it.
     */
    private static LinkedHashMap<String, Runnable> mTask;
    //清除数据的扫尾类
    private static SimpleCacheCleanImpl mCleanImpl;
    /**
     * Guards init so that two concurrent calls cannot start two task threads.
     */
    private static Object mLock = new Object();
    private static Context mContext;

    private Cache mCache;
    private SimpleUsage mUsage = new SimpleUsage();
    /**
     * Tag of the task running now, or null; it is volatile because the task thread writes it while
     * isRunning and Builder.clearFlag read it from other threads.
     */
    private static volatile String mCurrentTag;

    /**
     * Recreates the shared state only when no live task thread exists, so repeated calls keep the
     * existing queue and recorder; mContext is replaced on every call.
     */
    public static void init(Context context) {
        mContext = context;
        synchronized (mLock) {
            if (mTaskThread == null || !mTaskThread.isAlive()) {
                mTaskThread = new HandlerThread("LocalCacheManager");
                mTaskThread.start();
                mTaskHandler = new Handler(mTaskThread.getLooper());
                mTask = new LinkedHashMap<>();
                mRecorder = new RecorderImpl(mContext);
                mCleanImpl = new SimpleCacheCleanImpl();
            }
        }
    }

    private LocalCacheManager(){}

    /**
     * Changes the duration on the current usage object, so a later setUsage call discards it.
     */
    private void setMaxDuration(long duration) {
        mUsage.mMaxDuration = duration;
    }

    private void setCache(Cache cache) {
        this.mCache = cache;
    }

    private void setUsage(SimpleUsage usage) {
        this.mUsage = usage;
    }

    public static boolean onQueue(String tag) {
        return mTask.containsKey(tag);
    }

    /**
     * Returns silently on a null source or tag, on a tag already in mTask, or on a manager built
     * without a Cache; otherwise it posts one task for the tag.
     */
    public void put(final Source source, final String tag, final int type) {
        if (source == null || tag == null) {
            return;
        } else if (mTask.containsKey(tag)) {
            return;
        } else if (mCache == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The opened file only feeds the usage check; the Cache itself receives the
                // Source.
                File temp = source.open();
                LocalCacheManager.mCurrentTag = tag;
                // The length is narrowed to int; accept rejects sizes that are not positive or
                // that exceed the budget for the type.
                if (mUsage.accept(temp, type, (int) source.length())) {
                    // Result 0 means stored; the entry is then recorded with the current time, and
                    // the usage's max duration becomes its timeout (the default 7 days is
                    // 604800000 ms).
                    int resultCode = mCache.put(source);
                    if (resultCode == 0) {
                        mRecorder.insertRecord(new CacheRecord(System.currentTimeMillis(),
                                tag, type, mUsage.getMaxDuration()));
                        source.onDone();
                    } else {
                        source.onFail(resultCode);
                    }
                } else {
                    // A rejection by the usage policy is reported as code 0.
                    source.onFail(0);
                }
                LocalCacheManager.mCurrentTag = null;
            }
        };
        // Stored before posting, so removeTask can find the runnable and cancel it while it is
        // still pending.
        mTask.put(tag, runnable);
        mTaskHandler.post(runnable);
    }

    /**
     * Changes only the refreshTime of an existing row for the key; nothing is inserted when the
     * key is absent.
     */
    public void updateRefreshTime(String key, long time) {
        mRecorder.updateRecord(new CacheRecord(time, key));
    }

    /**
     * True when there is no record or its refreshTime is earlier than time; for example,
     * refreshTime 1000 with time 2000 gives true, and time 500 gives false.
     */
    public static boolean isTimeout(String tag, long time) {
        CacheRecord record = mRecorder.queryByKey(tag);
        if (record == null) {
            return true;
        }
        return record.getRefreshTime() < time ? true : false;
    }

    public static boolean isRunning(String tag) {
        // Works on a snapshot of mCurrentTag, so a task that finishes during the call cannot cause
        // a null dereference.
        String current = mCurrentTag;
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(current)) {
            return false;
        }
        return current.equals(tag);
    }

    /**
     * Handler.removeCallbacks drops only a pending post; a task that is already running still
     * finishes.
     */
    public void removeTask(String tag) {
        Runnable runnable = mTask.remove(tag);
        if (runnable != null) {
            mTaskHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Cancels the pending posts for every queued tag but leaves the entries in mTask, so put still
     * refuses those tags.
     */
    public void removeALl() {
        for (Runnable runnable : mTask.values()) {
            if (runnable != null) {
                mTaskHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Runs on the task thread after any writes already queued, so expiry never overlaps a put; the
     * listener is also called on that thread.
     */
    public static void clear(final CacheEventListener listener) {
        mTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                mRecorder.cleanTimeout(listener);
                mCleanImpl.cleanTemp(TYPE_VIDEO);
            }
        });
    }

    /**
     * Starts from a manager with the default SimpleUsage limits; without setCache, put does
     * nothing.
     */
    public static class Builder {

        private LocalCacheManager mManager;

        public Builder() {
            mManager = new LocalCacheManager();
        }

        public Builder setMaxDuration(long duration) {
            mManager.setMaxDuration(duration);
            return this;
        }

        public Builder setCache(Cache cache) {
            mManager.setCache(cache);
            return this;
        }

        public Builder setUsage(SimpleUsage usage) {
            mManager.setUsage(usage);
            return this;
        }

        /**
         * Leaves the task alone while its tag is running, because a running runnable cannot be
         * withdrawn from the handler.
         */
        public Builder clearFlag(String tag) {
            if (tag.equals(mCurrentTag)) {
                return this;
            }
            mManager.removeTask(tag);
            return this;
        }

        public LocalCacheManager build() {
            return mManager;
        }
    }

    public interface CacheEventListener {
        void clean(CacheRecord record);
    }

    /**
     * Keeps one row per recorded entry in database cache_record, table cache_record_data; each
     * data method is synchronized on the recorder, so the task thread and caller threads never use
     * the database at the same time.
     */
    public static class RecorderImpl extends SQLiteOpenHelper {

        private static final int DB_VERSION = 1;

        private static final String CACHE_RECORD = "cache_record";
        private static final String CACHE_RECORD_DATA = "cache_record_data";

        private final String TABLE = "create table cache_record_data(_id integer primary key autoincrement," +
                "type integer, refreshTime integer,timeout integer,recordKey text)";

        public RecorderImpl(Context context){
            super(context, CACHE_RECORD, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

        private void updateRecord(CacheRecord record) {
            insertOrUpdateRecord(record, true);
        }

        private void insertRecord(CacheRecord record) {
            insertOrUpdateRecord(record, false);
        }

        /**
         * Looks the key up first; the update path changes refreshTime only when a row was found,
         * while the insert path ignores the lookup and always adds a row, so one key can end up
         * with several rows.
         */
        private synchronized void insertOrUpdateRecord(CacheRecord record, boolean isUpdate) {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            if (database == null) {
                return;
            }
            Cursor cursor = database.rawQuery("SELECT _id,type,refreshTime,timeout,recordKey FROM cache_record_data WHERE recordKey = ?",
                    new String[]{record.getRecordKey()});
            if (isUpdate) {
                if (cursor.moveToFirst()) {
                    values.put("refreshTime", record.getRefreshTime());
                    database.update(CACHE_RECORD_DATA,
                            values,
                            "recordKey = ?",
                            new String[]{record.getRecordKey()});
                }
            } else {
                values.put("type", record.getType());
                values.put("refreshTime", record.getRefreshTime());
                values.put("recordKey", record.getRecordKey());
                values.put("timeout", record.getTimeout());
                database.insert(CACHE_RECORD_DATA, null, values);
            }
            cursor.close();
            // Closes the helper's database after each operation; the next getWritableDatabase or
            // getReadableDatabase call reopens it.
            database.close();
        }

        /**
         * Scans every row and removes the ones whose refreshTime plus timeout has passed; for
         * example, refreshTime 1000 with timeout 604800000 expires once the clock passes
         * 604801000. The file named by the key is deleted and the listener is notified.
         */
        private synchronized void cleanTimeout(CacheEventListener listener) {
            SQLiteDatabase database = getReadableDatabase();
            if (database == null) {
                return;
            }
            Cursor cursor = database.query(CACHE_RECORD_DATA,
                    new String[]{"_id","type","refreshTime","timeout","recordKey"},
                    null,
                    null,
                    null,null,null);
            CacheRecord record;
            while (cursor.moveToNext()) {
                record = new CacheRecord();
                record.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                record.setType(cursor.getInt(cursor.getColumnIndex("type")));
                record.setRefreshTime(cursor.getLong(cursor.getColumnIndex("refreshTime")));
                record.setRecordKey(cursor.getString(cursor.getColumnIndex("recordKey")));
                record.setTimeout(cursor.getLong(cursor.getColumnIndex("timeout")));
                if (System.currentTimeMillis() > (record.getRefreshTime() + record.getTimeout())) {
                    // Deletes by key, so every row sharing this key goes at once.
                    database.delete(CACHE_RECORD_DATA, "recordKey = ?", new String[]{record.getRecordKey()});
                    mCleanImpl.clean(record);
                    if (listener != null) {
                        listener.clean(record);
                    }
                }
            }
            cursor.close();
            database.close();
        }

        /**
         * Ordered by oldest refreshTime first, so trim evicts the least recently refreshed entries
         * first; on a read error the stack trace is printed and the rows read so far are returned.
         */
        private synchronized List<CacheRecord> queryAllByType(int type) {
            List<CacheRecord> list = new ArrayList<>();
            SQLiteDatabase database = getReadableDatabase();
            if (database == null) {
                return list;
            }
            Cursor cursor = database.query(CACHE_RECORD_DATA,
                    new String[]{"_id","type","refreshTime","timeout","recordKey"},
                    "type = ?",
                    new String[]{type + ""},
                    null,null,"refreshTime ASC");
            try {
                while (cursor.moveToNext()) {
                    CacheRecord record = new CacheRecord();
                    record.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    record.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    record.setRefreshTime(cursor.getLong(cursor.getColumnIndex("refreshTime")));
                    record.setRecordKey(cursor.getString(cursor.getColumnIndex("recordKey")));
                    record.setTimeout(cursor.getLong(cursor.getColumnIndex("timeout")));
                    list.add(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                database.close();
            }
            return list;
        }

        /**
         * Returns the first row for the key, or null; string concatenation turns a null key into
         * the text "null".
         */
        public synchronized CacheRecord queryByKey(String key) {
            SQLiteDatabase database = getReadableDatabase();
            if (database == null) {
                return null;
            }
            Cursor cursor = database.query(CACHE_RECORD_DATA,
                    new String[]{"_id","type","refreshTime","timeout","recordKey"},
                    "recordKey = ?",
                    new String[]{key + ""}, null, null, null);
            CacheRecord record = null;
            if (cursor.moveToNext()) {
                record = new CacheRecord();
                record.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                record.setType(cursor.getInt(cursor.getColumnIndex("type")));
                record.setRefreshTime(cursor.getLong(cursor.getColumnIndex("refreshTime")));
                record.setRecordKey(cursor.getString(cursor.getColumnIndex("recordKey")));
                record.setTimeout(cursor.getLong(cursor.getColumnIndex("timeout")));
            }
            cursor.close();
            return record;
        }

        /**
         * Removes every row with the record's key, not only the row matching its _id.
         */
        public synchronized void deleteRecord(CacheRecord record) {
            SQLiteDatabase database = getWritableDatabase();
            if (database == null) {
                return;
            }
            database.delete(CACHE_RECORD_DATA,
                    "recordKey = ?",
                    new String[]{record.getRecordKey()});
            database.close();
        }
    }

    /**
     * Removes cached files from disk, treating record keys as file paths.
     */
    public static class SimpleCacheCleanImpl {

        void clean(CacheRecord record){
            FileUtil.deleteFile(record.getRecordKey());
        }

        /**
         * With no keys and an empty suffix, getCacheFile returns the root directory of the type
         * itself; only entries ending in .downloading are deleted, and a path that is a regular
         * file or cannot be listed is left alone.
         */
        void cleanTemp(int type) {
            File temp = getCacheFile("", type);
            if (temp.isFile()) return;;
            if (temp.listFiles() == null) {
                return;
            }
            File[] tempFiles = temp.listFiles();
            for (File t : tempFiles) {
                //Todo 暂时只清理下载的文件
                if (t.getAbsolutePath().endsWith(".downloading")) {
                    try {
                        t.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Default admission policy: a 32 MiB base budget, a 7-day timeout for new records, and a count
     * limit of Integer.MAX_VALUE.
     */
    private static class SimpleUsage implements Usage {

        private int mMaxSize;
        private long mMaxDuration;
        private int mMaxCount;

        public SimpleUsage() {
            mMaxSize = DEFAULT_CACHE_SIZE;
            mMaxDuration = 7 * DAY;
            mMaxCount = MAX_CACHE_COUNT;
        }

        @Override
        public int getMaxSize() {
            return mMaxSize;
        }

        @Override
        public long getMaxDuration() {
            return mMaxDuration;
        }

        @Override
        public int getMaxCount() {
            return mMaxCount;
        }

        @Override
        public boolean accept(File src, int type, int fileSize) {
            int size = mMaxSize;
            switch (type) {
                case TYPE_IMAGE:
                    size *= 4;
                    break;
                case TYPE_VIDEO:
                    size = (size* 12)*2;
                    break;
            }
            return trim(src, size, type, fileSize);
        }

        /**
         * @param src 源文件
         * @param size 最大容量
         * @param type 模块类型，只管理该模块的缓存
         * fileSize 源文件大小
         * 目前只实现根据最大容量限制，不实现时间过期。
         */
        private boolean trim(File src, int size, int type, int fileSize) {
            // Rejects a missing file, a non-positive size, or a file larger than the whole budget
            // before it queries the recorder.
            if (src == null) {
                return false;
            }
            if (fileSize > size || fileSize <= 0) {
                return false;
            }
            boolean accept;
            // max starts at the budget and loses the length of each recorded file of this type
            // that still exists, which leaves the free space.
            long max = size;
            List<CacheRecord> records = mRecorder.queryAllByType(type);
            Iterator<CacheRecord> iterator = records.iterator();
            while (iterator.hasNext()) {
                CacheRecord record = iterator.next();
                File recordFile = new File(record.getRecordKey());
                if (recordFile.isFile()) {
                    max = max - recordFile.length();
                }
            }
            // When space is short, it walks the records oldest first and evicts only those in
            // src's directory, adding back the length of each deleted file; a record whose file is
            // already gone is still dropped.
            if (max < fileSize) {
                for (CacheRecord record : records) {
                    File recordFile = new File(record.getRecordKey());
                    //如果是同一个路径下的文件，最新的源文件覆盖旧文件
                    if (recordFile.getParent().equals(src.getParent())) {
                        if (recordFile.exists() && recordFile.isFile()) {
                            max = max + recordFile.length();
                            FileUtil.deleteFile(recordFile.getAbsolutePath());
                        }
                        mRecorder.deleteRecord(record);
                        // Stops once the freed space exceeds the new file; for example, with
                        // budget 100, 80 used and a 30-byte file, max is 20, and evicting a
                        // 25-byte file gives 45 and stops.
                        if (max > fileSize) {
                            break;
                        }
                    }
                }
            }
            // Accepts only when the free space is at least the file size; in the example above, 45
            // >= 30 accepts.
            accept = max >= fileSize ? true : false;
            return accept;
        }
    }

    /**
     * Builds a path from the root directory of the type, the keys joined with underscores and then
     * encoded, and an optional suffix; for example, keys a and b with suffix mp4 give root +
     * encode("a_b") + ".mp4". Unknown types use the temp directory.
     */
    public static File getCacheFile(String suffix, int cacheType, String... keys) {
        String root = "";
        switch (cacheType){
            case TYPE_STRING:
                root = FileUtil.getCacheTmpDir();
                break;
            case TYPE_IMAGE:
                root = FileUtil.getCacheThumbDir();
                break;
            case TYPE_VIDEO:
                root = FileUtil.getCacheVideoDir();
                break;
            default:
                root = FileUtil.getCacheTmpDir();
                break;
        }
        String tag = "";
        for (int i = 0; i < keys.length ; i++) {
            // No underscore follows the last key, so a single key is used as it is.
            tag += keys[i] + (i == keys.length - 1 ? "" : "_");
        }
        //加密keys
        tag = !TextUtils.isEmpty(tag) ? EncryptionUtil.encode(tag.getBytes()) : tag;
        // The root string is joined with no separator added; an empty suffix adds no dot.
        return new File(root + tag + (!TextUtils.isEmpty(suffix) ? "." + suffix : ""));
    }
}
