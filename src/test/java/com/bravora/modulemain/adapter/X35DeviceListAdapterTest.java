package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.realDevice.JADeviceTest;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/** A camera bound with another password than its own: its row in the device list says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceListAdapterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void wrongCameraPasswordIsShownOnItsRow() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // its owner logged in to the camera first, with a password of their own
        JADeviceTest.connected(MainTestSupport.DEVICE_ID, "Owner123").disconnect();

        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        String message = main.getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
        boolean shown = MainTestSupport.waitFor(() -> MainTestSupport.findText(list, message) != null);
        MainTestSupport.shoot(list, "wrong_camera_password");
        assertTrue("the row tells of the wrong password", shown);
    }
}
