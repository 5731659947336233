/*
 * Tests adding a camera found by LAN search in two cases. In one, the camera is bound and checked
 * on the server. In the other, the phone is on the camera's hotspot and the camera goes to the
 * phone's temporary list under a trimmed name. Both cases build the search page from
 * openAddWay(5), pick the camera with tapFound, and build AddLanDevicesActivity from the intent
 * the search started. The second case repolls getTempDeviceList until an entry comes back, and
 * finds the name field by walking the view tree with nameField.
 */
package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.adapter.LanDevicesRecyclerAdapter;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * Adding from the LAN search: the search (pointed at 127.0.0.1 by "device.lan.host") lists the
 * stand-in camera, and picking it binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLanDeviceActivityTest {
    /**
     * The id both tapFound and the server or temporary-list checks use.
     */
    private static final String CAMERA_ID = "123456789";
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    @Test
    public void searchListsTheCameraAndAddsIt() throws Exception {
        DeviceTestSupport.login("lan.user@example.com");
        Intent open = DeviceTestSupport.openAddWay(5);
        assertEquals(AddLanDeviceActivity.class.getName(), open.getComponent().getClassName());
        AddLanDeviceActivity<?> search = Robolectric.buildActivity(AddLanDeviceActivity.class, open).setup().get();
        DeviceTestSupport.tapFound(search, CAMERA_ID);
        Intent next = shadowOf(search).getNextStartedActivity();
        // Checked before getComponent, so a missing intent fails as an assertion instead of a
        // NullPointerException.
        assertNotNull(next);
        assertEquals(AddLanDevicesActivity.class.getName(), next.getComponent().getClassName());
        AddLanDevicesActivity add = Robolectric.buildActivity(AddLanDevicesActivity.class, next).setup().get();
        // The title's right text submits the picked camera. The server is then polled because the
        // binding is not there at once.
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_tv));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey(CAMERA_ID), 60));
    }

    /** On the camera's own hotspot the phone keeps the camera itself, under the name as the screen checked it. */
    @Test
    public void onTheCameraHotspotTheCheckedNameIsKept() throws Exception {
        DeviceTestSupport.login("lan.name@example.com");
        AddLanDeviceActivity<?> search = Robolectric.buildActivity(AddLanDeviceActivity.class, DeviceTestSupport.openAddWay(5)).setup().get();
        DeviceTestSupport.tapFound(search, CAMERA_ID);
        // Switched after the camera is picked and before the add page is built, so the add page
        // starts on the IPC hotspot with the same pairing value 2.
        DeviceTestSupport.onWifi("IPC" + CAMERA_ID, 2);
        AddLanDevicesActivity add = Robolectric.buildActivity(AddLanDevicesActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = add.findViewById(R.id.list_rv);
        // the screen has checked its default name once (the name it would give is then set)
        assertTrue(DeviceTestSupport.waitFor(() -> !TextUtils.isEmpty(((LanDevicesRecyclerAdapter) list.getAdapter()).getData().get(0).getDeviceNick())));
        // The spaces are typed on purpose: the final assert expects "Garage", so the kept name
        // must be trimmed.
        nameField(list).setText("  Garage ");
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_tv));
        // A lambda may only capture effectively final locals, so the answer is carried through an
        // AtomicReference, which is also visible across threads.
        AtomicReference<DeviceListInfo> kept = new AtomicReference<>();
        assertTrue("the phone keeps the camera", DeviceTestSupport.waitFor(() -> {
            // Every poll sends a new request with the current token and user name. An answer with
            // a null or empty list keeps the wait going.
            OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(UserCache.getInstance().getAccessToken(),
                    UserCache.getInstance().getUserName(), DeviceListInfo.class,
                    (JAResultListener<Integer, DeviceListInfo>) (code, info, e) -> kept.set(info));
            return kept.get() != null && kept.get().getList() != null && !kept.get().getList().isEmpty();
        }, 60));
        assertEquals("Garage", kept.get().getList().get(0).getNickname());
    }

    /** The name row's field: the one that offers the default name. */
    private static EditText nameField(View v) {
        // An EditText whose hint equals DeviceSetupInfo.defaultNick is the name field.
        // contentEquals compares it with the CharSequence hint.
        if (v instanceof EditText && DeviceSetupInfo.defaultNick.contentEquals(((EditText) v).getHint())) {
            return (EditText) v;
        }
        // Depth-first, with children in order. The loop condition also tests for ViewGroup, so a
        // leaf view runs zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = nameField(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing in the subtree matches. The caller's setText would then throw
        // NullPointerException.
        return null;
    }
}
