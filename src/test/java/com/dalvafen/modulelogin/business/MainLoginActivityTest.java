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

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** Log out: the settings page's log-out ends the session and brings back the login page. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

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
