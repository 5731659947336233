/*
 * Runs AccountLoginViewModel through the same held-store check as the main login page, using
 * MainLoginViewModelTest.whileTheStoreIsHeld on the app's user_info.db.
 */
package com.dalvafen.modulelogin.business.login.account;

import com.dalvafen.modulelogin.business.MainLoginViewModelTest;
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
        // The first answer comes while the store is free. Nulling it means the wait inside the
        // held store can only pass on an answer given while the transaction is open.
        model.getUsualLoginUserResult().setValue(null);
        MainLoginViewModelTest.whileTheStoreIsHeld(RuntimeEnvironment.getApplication().getDatabasePath("user_info.db").getPath(), () -> {
            model.getUsualLoginUsers();
            AppStartTest.waitFor(() -> model.getUsualLoginUserResult().getValue() != null);
        });
    }
}
