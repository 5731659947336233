/*
 * Drives the device list's cloud plan flows against a stub server that the class shares. The free
 * plan case binds a new camera through the API client and waits for the plan dialog, then accepts
 * it. It checks that a plan landed on the camera's first channel and that the server was asked for
 * a free plan only once, even after a pull-to-refresh. The deletion case starts with a plan
 * already in effect and switches cloud recording on. It then deletes the camera from its row menu
 * without a reset and reads the camera's settings back.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * A new cloud camera without a plan gets its free plan from the device list, once; a camera whose
 * plan records, deleted from the list, is told to stop recording to the cloud. The cases run in
 * name order, the deletion first: in a later case of one JVM, a camera that an earlier case had
 * connected was not told its plan within the wait, and one that an earlier case had deleted did
 * not connect again (wrong password); the free plan's new camera connects either way.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCloudPlanTest {
    /**
     * Set up once around both cases rather than once per case.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aNewCloudCameraGetsItsFreePlanOnce() throws Exception {
        // Login comes first, because the bind below passes the cached access token.
        MainTestSupport.loginAndBindCamera();
        // a new camera with the cloud storage ability (5) and no plan
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(),
                "2100654400", "", "admin", "admin123", "Porch", 0, 1, null, null, 0, "[5]",
                false, null, BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        // The code is only waited for, not checked; the plan checks below fail anyway if the
        // camera never bound.
        MainTestSupport.waitFor(() -> bound.get() != null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        // The type check comes first, so a null or some other dialog keeps the condition false.
        assertTrue("the list tells of the free plan", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloudStoragePackageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Kept so the later check can tell whether a newer dialog has replaced it.
        Dialog given = ShadowDialog.getLatestDialog();
        MainTestSupport.shoot(given.getWindow().getDecorView(), "free_cloud_plan");
        // After the receive tap, the wait needs both the dialog closed and a non-zero cloud id on
        // channel 0 of the camera's record.
        MainTestSupport.tap(given.findViewById(R.id.receive_tv));
        assertTrue("the server holds the plan on the camera's channel", MainTestSupport.waitFor(() -> !given.isShowing()
                && DeviceListManager.getDefault().findDevice("2100654400").getInfo().getCameralist().get(0).getCloud_id() != 0));
        // Counts list requests before the pull, so the idle below waits for at least one new
        // request.
        long asked = X35DeviceListFragmentTest.listRequests(server);
        X35DeviceListFragmentTest.pull(main, list);
        // Both must hold: a list request beyond the earlier count, and the refresh layout back at
        // RefreshState.None, so the refresh has ended before the dialog check.
        assertTrue(X35DeviceListFragmentTest.idleUntil(() -> X35DeviceListFragmentTest.listRequests(server) > asked && ((RefreshLayout) main.findViewById(R.id.root_srl)).getState() == RefreshState.None));
        // The given dialog still being the latest shows that no new dialog opened; the call log
        // must hold exactly one entry containing createFreeCloudService, the one from the accept
        // above.
        assertTrue("a later refresh offers nothing more", ShadowDialog.getLatestDialog() == given && !given.isShowing()
                && server.get().getState().getCalls().stream().filter(c -> c.contains("createFreeCloudService")).count() == 1);
    }

    @Test
    public void aCameraDeletedWithItsPlanStopsRecordingToTheCloud() throws Exception {
        // Starts from a plan already in effect on the default camera, instead of binding a new
        // one.
        MainTestSupport.cloudPlanInEffect();
        // its recording to the cloud is on, as the cloud page switches it
        AtomicReference<Integer> on = new AtomicReference<>();
        OpenAPIManager.getInstance().getCloudController().operate(UserCache.getInstance().getAccessToken(), MainTestSupport.DEVICE_ID, "[0]", true,
                BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> on.set(code));
        // A null code keeps the wait going, and any code other than 1 keeps the condition false.
        assertTrue(MainTestSupport.waitFor(() -> on.get() != null && on.get() == 1));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        // The device object is kept across the deletion, so it can still be read after its row
        // leaves the list.
        MonitorDevice camera = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice();
        // Boolean.TRUE.equals treats a null setting as not yet on.
        assertTrue("the list turns the plan's recording on in the camera", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null
                && Boolean.TRUE.equals(camera.getOptions().isChannelCloudEnabled(0))));
        // The row is found from its name's text view, then its own menu mark is tapped.
        View row = list.findContainingItemView(MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME));
        MainTestSupport.tap(row.findViewById(R.id.menu_iv));
        // The delete entry is matched by its text in the menu dialog's list.
        MainTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_rv), main.getString(SrcStringManager.SRC_delete));
        CommonCheckDialog delete = (CommonCheckDialog) ShadowDialog.getLatestDialog();
        // The check row is tapped once, and the assert after it requires the box to end unchecked.
        MainTestSupport.tap(delete.mCheckLl);
        assertFalse("the camera is kept as it is, not reset", delete.getChecked());
        // Confirm is tapped only after the box is checked to be off, so the deletion runs with the
        // camera kept.
        MainTestSupport.tap(delete.mConfirmBtn);

        assertTrue("the camera leaves the list", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) == null));
        // -1 means no reply has come yet; the listener stores the reply's operation code.
        AtomicInteger read = new AtomicInteger(-1);
        // Reads the mode settings back from the camera using its password, so the value checked
        // below is read after the deletion.
        camera.getOptions().newGetSession().usePassword().appendModeSetting()
                .addListener((device, operationCode, responseCode, channel) -> read.set(operationCode)).commit();
        assertTrue(MainTestSupport.waitFor(() -> read.get() != -1));
        // It must equal Boolean.FALSE exactly; a null fails as well.
        assertEquals("and the camera no longer records to the cloud", Boolean.FALSE, camera.getOptions().isChannelCloudEnabled(0));
    }
}
