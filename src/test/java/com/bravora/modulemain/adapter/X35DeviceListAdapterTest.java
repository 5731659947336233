package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.realDevice.JADeviceTest;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The device list's card of a camera: bound with another password than its own, it says so; the
 * user's own camera can be shared from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceListAdapterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static final String OWN_ID = "2100123458";
    private static final String OWN_NAME = "Garage";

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

    @Test
    public void ownedCameraIsSharedFromItsCard() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // a camera of its own, which no other case has logged in to with another password
        MainTestSupport.bindCamera(OWN_ID, OWN_NAME);
        MainTestSupport.routeFromThisApp();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        assertNotNull(MainTestSupport.shown(list, OWN_NAME));
        // once the camera is online, Share on its card takes a finger
        boolean enabled = MainTestSupport.waitFor(() -> MainTestSupport.onScreen(share(list)) && share(list).isEnabled() && share(list).getAlpha() == 1f);
        MainTestSupport.shoot(list, "owned_camera_share");
        assertTrue("Share on the user's own camera reads and takes a tap", enabled);
        MainTestSupport.touch(share(list));
        Intent next = MainTestSupport.nextScreen();
        assertEquals("the share page opens", DeviceShareActivity.class.getName(), next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
    }

    private static View share(RecyclerView list) {
        View row = list.findContainingItemView(MainTestSupport.findText(list, OWN_NAME));
        return row.findViewById(R.id.common_menu).findViewById(R.id.share_tv);
    }
}
