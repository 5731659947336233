/*
 * Checks the remembered-user list that MainLoginViewModel delivers through
 * getUsualLoginUserResult: its order, its size and the passwords. It also checks that a request
 * still gets an answer while another connection holds a transaction on the store. The public
 * static whileTheStoreIsHeld helper is shared with the account login test.
 */
package com.dalvafen.modulelogin.business;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.falcon.rsecu.AppStartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Remembered users: the login page gets them most recent first, seven at most (as the splash keeps them), with their passwords. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginViewModelTest {
    /** DataBus keeps the store of the first app started in this JVM. */
    private static String store;

    @Before
    public void findStore() {
        // The path is set only on the first run and never overwritten, so later tests still open
        // the first application's database file rather than their own.
        if (store == null) {
            store = RuntimeEnvironment.getApplication().getDatabasePath("user_info.db").getPath();
        }
    }

    @Test
    public void theLastUserComesFirstAndTheOldestBeyondSevenIsForgotten() {
        // Eight users are added with 7 as the third argument, and then user3 again. The expected
        // list shows the re-added user moved to the front and user1, the oldest, dropped: user3,
        // user8 down to user4, then user2.
        for (int i = 1; i <= 8; i++) {
            OpenAPIManager.getInstance().getUserController().addLoginUser("user" + i, "secret" + i, 7, BaseInfo.class, null);
        }
        OpenAPIManager.getInstance().getUserController().addLoginUser("user3", "secret3", 7, BaseInfo.class, null);
        MainLoginViewModel model = new MainLoginViewModel();
        model.getUsualLoginUsers();
        AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        List<String> names = new ArrayList<>();
        for (UsualLoginUserInfo user : model.getUsualLoginUserResult().getValue().getUsualLoginUserList()) {
            names.add(user.getName());
        }
        assertEquals(Arrays.asList("user3", "user8", "user7", "user6", "user5", "user4", "user2"), names);
        assertEquals("secret3", model.getUsualLoginUserResult().getValue().getUsualLoginUserList().get(0).getPassword());
    }

    @Test
    public void aLockedStoreStillAnswersTheLoginPage() {
        MainLoginViewModel model = new MainLoginViewModel();
        model.getUsualLoginUsers();
        AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        // Clearing the value lets the next wait tell a fresh answer from the one just received.
        model.getUsualLoginUserResult().setValue(null);
        whileTheStoreIsHeld(store, () -> {
            model.getUsualLoginUsers();
            AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        });
    }

    /** Runs ask while another connection holds the users' store at the path given. */
    public static void whileTheStoreIsHeld(String store, Runnable ask) {
        // A separate read-write connection opens a transaction and holds it for the whole run. The
        // finally block ends the transaction without marking it successful, so it rolls back, and
        // it closes the connection even if ask throws.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(store, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        try {
            ask.run();
        } finally {
            other.endTransaction();
            other.close();
        }
    }
}
