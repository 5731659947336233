package com.dalvafen.modulelogin.business;

import static org.junit.Assert.assertEquals;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.falcon.rsecu.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Remembered users: the login page gets them most recent first, seven at most (as the splash keeps them), with their passwords. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginViewModelTest {

    @Test
    public void theLastUserComesFirstAndTheOldestBeyondSevenIsForgotten() {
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
}
