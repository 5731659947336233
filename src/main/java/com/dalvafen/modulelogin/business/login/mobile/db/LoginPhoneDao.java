package com.dalvafen.modulelogin.business.login.mobile.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Reads and writes the phone login history, newest login first. Writes block, so callers run them
 * off the main thread. The LiveData from getPhoneHistory loads when it gets an observer and loads
 * again after every write while it is observed.
 */
public class LoginPhoneDao {

    private static final String PASSWORD_PREFIX = "Esee3";

    private final LoginPhoneDB mDB;
    private final Set<PhoneHistoryLiveData> mObserved = new CopyOnWriteArraySet<>();

    LoginPhoneDao(LoginPhoneDB db) {
        mDB = db;
    }

    /**
     * Saves the entity; a record with the same phone number is replaced and moves to the front.
     * The password is stored encrypted, as the usual login users' passwords are.
     */
    public void insert(LoginPhoneEntity entity) {
        if (entity == null || entity.phone == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(LoginPhoneDB.COLUMN_PHONE, entity.phone);
        values.put(LoginPhoneDB.COLUMN_AREA, entity.area);
        values.put(LoginPhoneDB.COLUMN_PASSWORD, entity.password == null ? null
                : EncryptionUtil.encryptPassword(PASSWORD_PREFIX + entity.password));
        values.put(LoginPhoneDB.COLUMN_TIME, System.currentTimeMillis());
        mDB.getWritableDatabase().insertWithOnConflict(LoginPhoneDB.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        notifyChanged();
    }

    public void delete(LoginPhoneEntity entity) {
        if (entity == null || entity.phone == null) {
            return;
        }
        mDB.getWritableDatabase().delete(LoginPhoneDB.TABLE_NAME, LoginPhoneDB.COLUMN_PHONE + " = ?",
                new String[]{entity.phone});
        notifyChanged();
    }

    public void delete(List<LoginPhoneEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        SQLiteDatabase db = mDB.getWritableDatabase();
        db.beginTransaction();
        try {
            for (LoginPhoneEntity entity : entities) {
                if (entity != null && entity.phone != null) {
                    db.delete(LoginPhoneDB.TABLE_NAME, LoginPhoneDB.COLUMN_PHONE + " = ?",
                            new String[]{entity.phone});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChanged();
    }

    /**
     * The whole history, newest first, read at once on the calling thread.
     */
    public List<LoginPhoneEntity> getPhoneHistoryData() {
        List<LoginPhoneEntity> list = new ArrayList<>();
        Cursor cursor = mDB.getReadableDatabase().query(LoginPhoneDB.TABLE_NAME,
                new String[]{LoginPhoneDB.COLUMN_AREA, LoginPhoneDB.COLUMN_PHONE, LoginPhoneDB.COLUMN_PASSWORD},
                null, null, null, null, LoginPhoneDB.COLUMN_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                String password = cursor.getString(2);
                String decrypted = password == null ? null : EncryptionUtil.decryptPassword(password);
                // A password saved in plain text before is read as it is.
                if (decrypted != null && decrypted.startsWith(PASSWORD_PREFIX)) {
                    password = decrypted.substring(PASSWORD_PREFIX.length());
                }
                list.add(new LoginPhoneEntity(cursor.getString(0), cursor.getString(1), password));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The history, newest first, as observable data. Each emission is a new list the observer may
     * change.
     */
    public LiveData<List<LoginPhoneEntity>> getPhoneHistory() {
        return new PhoneHistoryLiveData();
    }

    private void notifyChanged() {
        for (PhoneHistoryLiveData liveData : mObserved) {
            liveData.reload();
        }
    }

    private class PhoneHistoryLiveData extends LiveData<List<LoginPhoneEntity>> {

        @Override
        protected void onActive() {
            mObserved.add(this);
            reload();
        }

        @Override
        protected void onInactive() {
            mObserved.remove(this);
        }

        void reload() {
            ThreadUtils.runOnCacheThread(() -> postValue(getPhoneHistoryData()));
        }
    }
}
