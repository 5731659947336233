package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** A new cloud camera without a plan gets its free plan from the device list, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCloudPlanTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aNewCloudCameraGetsItsFreePlanOnce() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // a new camera with the cloud storage ability (5) and no plan
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(),
                "2100654400", "", "admin", "admin123", "Porch", 0, 1, null, null, 0, "[5]",
                false, null, BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        MainTestSupport.waitFor(() -> bound.get() != null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        assertTrue("the list tells of the free plan", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloudStoragePackageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog given = ShadowDialog.getLatestDialog();
        MainTestSupport.shoot(given.getWindow().getDecorView(), "free_cloud_plan");
        MainTestSupport.tap(given.findViewById(R.id.receive_tv));
        assertTrue("the server holds the plan on the camera's channel", MainTestSupport.waitFor(() -> !given.isShowing()
                && DeviceListManager.getDefault().findDevice("2100654400").getInfo().getCameralist().get(0).getCloud_id() != 0));
        long asked = X35DeviceListFragmentTest.listRequests(server);
        X35DeviceListFragmentTest.pull(main, list);
        assertTrue(X35DeviceListFragmentTest.idleUntil(() -> X35DeviceListFragmentTest.listRequests(server) > asked && ((RefreshLayout) main.findViewById(R.id.root_srl)).getState() == RefreshState.None));
        assertTrue("a later refresh offers nothing more", ShadowDialog.getLatestDialog() == given && !given.isShowing()
                && server.get().getState().getCalls().stream().filter(c -> c.contains("createFreeCloudService")).count() == 1);
    }
}
