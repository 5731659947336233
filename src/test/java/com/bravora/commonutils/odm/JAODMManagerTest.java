package com.bravora.commonutils.odm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ODM documents as the app start leaves them: with no document shipped every switch is off
 * and every section is there for the pages that read it unchecked; "odm.host" points the
 * documents' addresses at a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JAODMManagerTest {

    @After
    public void clearHost() {
        System.clearProperty(JAODMManager.HOST_OVERRIDE_PROPERTY);
    }

    @Test
    public void theStartLeavesWorkingDefaults() {
        JAODMManager odm = JAODMManager.mJAODMManager;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(pkg, odm.getJaodmConfigInfo().getAppBundle());
        assertEquals(pkg, odm.getJaodmConfigInfo().getRealBundle());
        assertEquals(pkg, odm.getJaBuildConfig().getBuildConfig().getApplicationId());
        assertEquals("#1A8CFF", odm.getJaodmConfigInfo().getThemeColor());
        assertTrue(odm.getJaodmConfigInfo().getDemoVideo().isEmpty());
        assertFalse(odm.getJaodmConfigInfo().getDemoVideoPlayer().isEnable());
        assertFalse(odm.getJaGeneral().getUserSettings().isHideOnlineKf());
        assertFalse(odm.getJaMe().getARCCTVStyle().isEnable());
        assertFalse(odm.getJaIndex().getMyDevice().isScanBle());
        assertNotNull(odm.getJaLoginRegisterForgot().getRegister());
        JAODMManager.initManager();
        assertTrue("a later initManager keeps what was loaded", odm == JAODMManager.mJAODMManager);
    }

    @Test
    public void odmHostSendsEveryAddressToTheLocalServer() {
        String doc = "{\"a\":\"https://cdn.example.com/img/x.png?s=1\",\"b\":\"http://api.example.com:8080\",\"c\":\"mailto:x@example.com\"}";
        assertEquals(doc, JAODMManager.applyHostOverride(doc));
        System.setProperty(JAODMManager.HOST_OVERRIDE_PROPERTY, "127.0.0.1:4567");
        assertEquals("{\"a\":\"https://127.0.0.1:4567/img/x.png?s=1\",\"b\":\"http://127.0.0.1:4567\",\"c\":\"mailto:x@example.com\"}",
                JAODMManager.applyHostOverride(doc));
    }
}
