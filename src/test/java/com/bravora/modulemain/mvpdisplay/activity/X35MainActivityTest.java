/*
 * Checks the main screen's device list under Robolectric against a stub server shared by the
 * class. Devices are bound through the app's API client before the activity is built, so the list
 * can load them when it starts. One case binds a camera and two recorders with different channel
 * counts and looks for their rows. Another seeds a list banner on the server and waits for its
 * picture. A third follows the add button's popup menu to the screens its entries start. The bind
 * helper waits for the server's answer code, and fromAddMenu returns the class name of the screen
 * it started.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** The main screen's device list, fed by the user's devices on the stub server, each row named and labelled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35MainActivityTest {
    /**
     * Ids and names of the two recorders bound beside the default camera; each name is searched
     * for as row text, so they must differ from each other and from the camera's name.
     */
    private static final String NVR_ID = "2100654321";
    private static final String NVR_NAME = "Yard recorder";
    private static final String NVR_9_ID = "2100654329";
    private static final String NVR_9_NAME = "Shop recorder";
    /**
     * Set up once around the whole class rather than once per case.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void deviceListShowsTheBoundCameras() throws Exception {
        // Login runs first because bind passes the access token held in the user cache.
        MainTestSupport.loginAndBindCamera();
        // the camera has the cloud storage ability (5); a recorder added by IP has 4 channels; a
        // recorder of 6, 8 or 9 channels has its grid of frame images
        bind(MainTestSupport.DEVICE_ID, MainTestSupport.DEVICE_NAME, 1, "[5]");
        // The default camera is bound again with one channel and its abilities, and the two
        // recorders follow; bind asserts a code of 1 for each call.
        bind(NVR_ID, NVR_NAME, 4, "[]");
        bind(NVR_9_ID, NVR_9_NAME, 9, "[]");
        // The activity is built only after every bind has been answered, so the list's first load
        // can already hold all three devices.
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        assertNotNull("the list shows the cloud camera", MainTestSupport.shown(list, MainTestSupport.DEVICE_NAME));
        // The id row is matched by its full text, label and id together, e.g. "ID: " followed by
        // DEVICE_ID.
        assertNotNull("its id under a label", MainTestSupport.shown(list, "ID: " + MainTestSupport.DEVICE_ID));
        // the rows are bound again as the cameras tell their state
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID)
                .getConnectDescription() == SrcStringManager.SRC_myDevice_online));
        // The recorders are looked for after the wait for the camera's online state, so the
        // lookups run on the list as it is after the rebinding.
        assertNotNull("and the recorder", MainTestSupport.shown(list, NVR_NAME));
        assertNotNull("and the 9-channel recorder", MainTestSupport.shown(list, NVR_9_NAME));
        MainTestSupport.shoot(list, "main_device_list");
        // Checked again after the screenshot, so the camera's row must survive the later rebinding
        // and not only appear once.
        assertNotNull("the cloud camera stays", MainTestSupport.shown(list, MainTestSupport.DEVICE_NAME));
    }

    @Test
    public void theServersAdIsShownInTheList() throws Exception {
        // the server publishes a banner for the device list (any picture of the app's will do)
        try (InputStream picture = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.me_img_map)) {
            // Seeded before the activity exists, so the list's first load can find it;
            // readAllBytes takes the whole raw picture, and try-with-resources closes the stream.
            server.get().getState().addAd("eseecloud_deviceList", "", picture.readAllBytes());
        }
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        // The holder lets the lambda keep the view it finds, since a lambda can only capture
        // effectively final locals.
        AtomicReference<ImageView> ad = new AtomicReference<>();
        assertTrue("the ad picture is shown", MainTestSupport.waitFor(() -> {
            ad.set(list.findViewById(R.id.item_ad_iv));
            // All three must hold: the view exists, its picture is set as a drawable, and it is on
            // screen.
            return ad.get() != null && ad.get().getDrawable() != null && MainTestSupport.onScreen(ad.get());
        }));
        MainTestSupport.shoot(main, "device_list_ad");
    }

    @Test
    public void theAddMenuOpensItsScreens() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // The camera permission is granted before the menu is used; the scan entry is then
        // expected to start CodeScanActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        MainTestSupport.deviceList(main);
        // Each call opens the menu again, so the second entry is reached through a new popup.
        assertEquals(AddDeviceTypeActivity.class.getName(), fromAddMenu(main, SrcStringManager.SRC_add));
        assertEquals(CodeScanActivity.class.getName(), fromAddMenu(main, SrcStringManager.SRC_addDevice_scan_once));
    }

    /** Taps the list's add button, then the menu's entry; gives the screen it opens. */
    private static String fromAddMenu(X35MainActivity main, int entry) {
        // The drawable is checked before the tap, so the button is only tapped when it shows a
        // picture.
        ImageView add = main.findViewById(R.id.add_ib);
        assertNotNull("the add button shows its picture", add.getDrawable());
        MainTestSupport.tap(add);
        // Robolectric keeps the latest popup window shown in the app, which here is the menu the
        // tap just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entry is found by the text the activity resolves from its string id, so the lookup
        // matches whatever locale the strings load in.
        MainTestSupport.tap(menu.getContentView(), main.getString(entry));
        // nextStarted gives the intent the entry's tap started, and the callers compare its
        // component class name.
        return MainTestSupport.nextStarted().getComponent().getClassName();
    }

    /** Binds the device to the user, or updates its record, with its channel count and abilities. */
    private static void bind(String id, String name, int channels, String capabilities) {
        // Holds the code the listener receives; null means the server has not answered yet.
        AtomicReference<Integer> bound = new AtomicReference<>();
        // Only the id, name, channel count and ability list change between calls; the other
        // arguments stay fixed, including the admin user name and password the device is bound
        // with.
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(),
                id, "", "admin", "admin123", name, 0, channels, null, null, 0, capabilities,
                false, null, BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        // The wait's result is not asserted; if no code arrives, unboxing the null below throws,
        // so the case still fails.
        MainTestSupport.waitFor(() -> bound.get() != null);
        // Only a code of 1 passes.
        assertEquals(1, (int) bound.get());
    }
}
