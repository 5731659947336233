package com.bravora.commonutils.odm;

import static org.junit.Assert.assertEquals;

import com.bravora.commonutils.helper.ApplicationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ODM documents as the app's start reads them: the push action and permission it builds carry
 * the application id, matching the manifest; "odm.host" points the documents' addresses at a
 * local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JAODMManagerTest {

    @After
    public void clearHost() {
        System.clearProperty(JAODMManager.HOST_OVERRIDE_PROPERTY);
    }

    @Test
    public void theStartNamesThePushActionAndPermissionAfterTheApp() throws Exception {
        assertEquals("com.falcon.rsecu.push.MESSAGE_HANDLE", ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION);
        assertEquals("the permission the manifest declares", "com.falcon.rsecu.permission.HANDLE_PUSH", RuntimeEnvironment.getApplication()
                .getPackageManager().getPermissionInfo(ApplicationHelper.HANDLE_PUSH_PERMISSION, 0).name);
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
