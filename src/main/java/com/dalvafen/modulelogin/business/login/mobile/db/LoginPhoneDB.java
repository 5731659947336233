/*
 * Opens the SQLite file that holds the phone login history, creates its one table and hands out
 * the single LoginPhoneDao bound to this helper. instance() builds one helper per process on first
 * use, with double-checked locking on a volatile field, and keeps only the application context.
 * The DAO receives the helper itself and opens readable or writable databases from it when each
 * call runs.
 */
package com.dalvafen.modulelogin.business.login.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the phone numbers used to log in. One instance per process.
 */
public class LoginPhoneDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "login_phone.db";
    private static final int DB_VERSION = 1;
    /**
     * Package-private so that LoginPhoneDao builds its queries from the same table and column
     * names.
     */
    static final String TABLE_NAME = "login_phone";
    static final String COLUMN_PHONE = "phone";
    static final String COLUMN_AREA = "area";
    static final String COLUMN_PASSWORD = "password";
    /**
     * Filled by the DAO with System.currentTimeMillis() on each insert; reads sort on it in
     * descending order.
     */
    static final String COLUMN_TIME = "login_time";

    /**
     * Volatile so that a thread passing the first null check without the lock sees a fully
     * constructed helper.
     */
    private static volatile LoginPhoneDB sInstance;
    private final LoginPhoneDao mLoginPhoneDao;

    private LoginPhoneDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mLoginPhoneDao = new LoginPhoneDao(this);
    }

    public static LoginPhoneDB instance(Context context) {
        if (sInstance == null) {
            synchronized (LoginPhoneDB.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one helper.
                if (sInstance == null) {
                    sInstance = new LoginPhoneDB(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public LoginPhoneDao loginPhoneDao() {
        return mLoginPhoneDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The phone column is the primary key, so the DAO's CONFLICT_REPLACE insert overwrites the
        // row for a number already saved.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_PHONE + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_AREA + " TEXT, "
                + COLUMN_PASSWORD + " TEXT, "
                + COLUMN_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade drops the table with all saved numbers and then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
