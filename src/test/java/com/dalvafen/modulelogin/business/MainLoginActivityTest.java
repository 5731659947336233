package com.dalvafen.modulelogin.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Log out: the settings page's log-out ends the session and brings back the login page. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).start().publishHost();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loggingOutInTheSettingsClearsTheTokenAndOpensTheLogin() {
        SplashActivityTest.signIn("leaving.session@example.com", "secret123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        PersonTestSupport.tapRow(setting.findViewById(R.id.setting_recyclerview),
                setting.getString(SrcStringManager.SRC_userInfo_logout), R.id.operate_tv);
        assertEquals(MainLoginActivity.class.getName(), PersonTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserCache.getInstance().getAccessToken()));
        assertTrue("every page of the session is closed", setting.isFinishing());
    }
}
