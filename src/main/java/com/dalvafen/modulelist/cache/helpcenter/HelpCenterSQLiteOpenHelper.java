/*
 * Opens the help-center SQLite database through one shared helper and creates its tables. All
 * schema work lives in a single fall-through switch on the old version, so a fresh install and
 * every upgrade path run the same CREATE statements from the right starting point.
 */
package com.dalvafen.modulelist.cache.helpcenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HelpCenterSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "help_center_db";
    public static final int DB_VERSION = 3;

    /**
     * Volatile for double-checked locking in getInstance.
     */
    private static volatile HelpCenterSQLiteOpenHelper instance = null;

    private HelpCenterSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first caller's application context is kept; contexts passed on later calls are ignored,
     * and the first context must not be null.
     */
    public static HelpCenterSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (HelpCenterSQLiteOpenHelper.class) {
                if (instance == null) {
                    instance = new HelpCenterSQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The newVersion value 1 passed on is never read, because onUpgrade switches only on
     * oldVersion.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //首次创建数据库时，从版本0开始执行全部建表步骤
        onUpgrade(sqLiteDatabase, 0, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // each case falls through to the steps of the later versions
        switch (oldVersion) {
            // Example: upgrading from version 1 to 3 enters at case 1, creates zendesk_request and
            // then runs the version 2 statements; IF NOT EXISTS makes running a statement again
            // harmless.
            case 0:
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS service (_id integer PRIMARY KEY AUTOINCREMENT,user_id text,esee_id text,json text,update_time integer);");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS last_service (_id integer PRIMARY KEY AUTOINCREMENT, user_id text NOT NULL, service_id text,service_name text, support_sdk integer, json text, update_time integer);");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS app_services_info (_id integer PRIMARY KEY AUTOINCREMENT, user_id text NOT NULL, company_id text,area text,json text, update_time integer);");
                //zendesk
            case 1:
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS zendesk_request (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id text NOT NULL, request_id text NOT NULL, last_comment_id integer, read_time integer);");

            case 2:
                //客服 kf5
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS kf5_message_answer (_id INTEGER PRIMARY KEY AUTOINCREMENT, kf5_user_id integer, answer_id integer, question_id integer, vote_type integer, question_message text);");

                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS customer_service_config (_id integer PRIMARY KEY AUTOINCREMENT, company_id text,area text,json text, update_time integer);");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS kf5_im_device_receive_hello (_id INTEGER PRIMARY KEY AUTOINCREMENT, kf5_user_id integer, message_id integer );");
                break;

            // An oldVersion of 3 or higher matches no case, so nothing is created.
            default:
                break;

        }
    }

}
