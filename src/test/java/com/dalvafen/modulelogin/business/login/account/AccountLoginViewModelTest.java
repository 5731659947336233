package com.dalvafen.modulelogin.business.login.account;

import android.database.sqlite.SQLiteDatabase;

import com.falcon.rsecu.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account login page gets an answer for its usual users even when their store cannot be read. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginViewModelTest {

    @Test
    public void aLockedStoreStillAnswersTheAccountPage() {
        AccountLoginViewModel model = new AccountLoginViewModel();
        model.getUsualLoginUsers();
        AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        model.getUsualLoginUserResult().setValue(null);
        // another connection holds the users' store while the page asks for its users
        SQLiteDatabase other = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("user_info.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        try {
            model.getUsualLoginUsers();
            AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        } finally {
            other.endTransaction();
            other.close();
        }
    }
}
